package com.velrevia.planagent.planeditor.bpmn.bpd.handles;

import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.handles.HandleTemplate;

/**
 * Shared handle templates for the BPMN editor's 'create next' shortcuts, built once when the class
 * loads. Each one pairs a localized .bpmn template with an icon, a tooltip and a control flow length.
 */
public class BPMNHandleTemplates {

	/**
	 * All five templates use this same control flow length.
	 */
	public final static int STANDARD_CONTROLFLOW_LENGTH = 10;

	/**
	 * Built during class initialization. The .bpmn file name is read from the message bundle, so
	 * each locale can have its own template, while the icon names are fixed.
	 */
	public final static HandleTemplate EVENT = new HandleTemplate(
			new FileResourceInPackage(BPMNHandleTemplates.class, Messages.getString("BPMNHandleTemplates.event.bpmn")), //$NON-NLS-1$
			new FileResourceInPackage(BPMNHandleTemplates.class, "event.png"), //$NON-NLS-1$
			Messages.getString("BPMNHandleTemplates.event.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$

	public final static HandleTemplate ACTIVITY = new HandleTemplate(
			new FileResourceInPackage(BPMNHandleTemplates.class, Messages.getString("BPMNHandleTemplates.activity.bpmn")), //$NON-NLS-1$
			new FileResourceInPackage(BPMNHandleTemplates.class, "activity.png"), //$NON-NLS-1$
			Messages.getString("BPMNHandleTemplates.activity.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$

	public final static HandleTemplate XOR = new HandleTemplate(
			new FileResourceInPackage(BPMNHandleTemplates.class, Messages.getString("BPMNHandleTemplates.xor.bpmn")), //$NON-NLS-1$
			new FileResourceInPackage(BPMNHandleTemplates.class, "gatewayXOR.png"), //$NON-NLS-1$
			Messages.getString("BPMNHandleTemplates.xor.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$

	public final static HandleTemplate AND = new HandleTemplate(
			new FileResourceInPackage(BPMNHandleTemplates.class, Messages.getString("BPMNHandleTemplates.and.bpmn")), //$NON-NLS-1$
			new FileResourceInPackage(BPMNHandleTemplates.class, "gatewayAND.png"), //$NON-NLS-1$
			Messages.getString("BPMNHandleTemplates.and.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$

	public final static HandleTemplate OR = new HandleTemplate(
			new FileResourceInPackage(BPMNHandleTemplates.class, Messages.getString("BPMNHandleTemplates.or.bpmn")), //$NON-NLS-1$
			new FileResourceInPackage(BPMNHandleTemplates.class, "gatewayOR.png"), //$NON-NLS-1$
			Messages.getString("BPMNHandleTemplates.or.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$
}
