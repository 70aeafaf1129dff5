/*
 * Defines four shared handle templates, each built from four parts: a pattern resource whose file
 * name comes from the Messages bundle, a PNG icon, a localized tooltip, and the common length
 * constant. Both resources are resolved relative to PNHandleTemplates.class, so the files must sit
 * in this class's package. The constants are built when the class is initialized, so every
 * Messages lookup here runs at that point.
 */
package com.velrevia.planagent.planeditor.fmc.pn.handles;

import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.planagent.planeditor.fmc.pn.Messages;
import com.velrevia.planagent.planeditor.handles.HandleTemplate;

public class PNHandleTemplates {

	/**
	 * Passed as the last constructor argument of all four templates below, so changing it changes
	 * each of them at once.
	 */
	public final static int STANDARD_CONTROLFLOW_LENGTH = 10;
	
	public final static HandleTemplate PLACE = 
		new HandleTemplate(
				new FileResourceInPackage(PNHandleTemplates.class, Messages.getString("PNHandleTemplates.place.pn")),   //$NON-NLS-1$
				new FileResourceInPackage(PNHandleTemplates.class, "place.png"), //$NON-NLS-1$
				Messages.getString("PNHandleTemplates.place.tooltip"),  //$NON-NLS-1$
				STANDARD_CONTROLFLOW_LENGTH								
		);	
	public final static HandleTemplate TRANSITION = 
		new HandleTemplate(
				new FileResourceInPackage(PNHandleTemplates.class, Messages.getString("PNHandleTemplates.transition.pn")),   //$NON-NLS-1$
				new FileResourceInPackage(PNHandleTemplates.class, "transition.png"), //$NON-NLS-1$
				Messages.getString("PNHandleTemplates.transition.tooltip"), //$NON-NLS-1$
				STANDARD_CONTROLFLOW_LENGTH
		);
	public final static HandleTemplate LOOP_TRANSITION = 
		new HandleTemplate(
				new FileResourceInPackage(PNHandleTemplates.class, Messages.getString("PNHandleTemplates.loop_transition.pn")),   //$NON-NLS-1$
				new FileResourceInPackage(PNHandleTemplates.class, "loop_transition.png"), //$NON-NLS-1$
				Messages.getString("PNHandleTemplates.loop_transition.tooltip"), //$NON-NLS-1$
				STANDARD_CONTROLFLOW_LENGTH
		);
	public final static HandleTemplate NOP = 
		new HandleTemplate(
				new FileResourceInPackage(PNHandleTemplates.class, Messages.getString("PNHandleTemplates.nop.pn")),   //$NON-NLS-1$
				new FileResourceInPackage(PNHandleTemplates.class, "nop.png"), //$NON-NLS-1$
				Messages.getString("PNHandleTemplates.nop.tooltip"), //$NON-NLS-1$
				STANDARD_CONTROLFLOW_LENGTH
		);
	
}
