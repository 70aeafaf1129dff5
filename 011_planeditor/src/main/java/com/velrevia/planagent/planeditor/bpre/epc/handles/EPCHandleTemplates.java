/*
 * Holds the handle templates for EPC elements as constants built once when the class loads. Each
 * template combines four things: a file in this package whose name is looked up through Messages,
 * a fixed icon image from the same package, a tooltip looked up through Messages, and one shared
 * length value. Three operator templates, an event and a function template come in plain and OP
 * variants.
 */
package com.velrevia.planagent.planeditor.bpre.epc.handles;

import com.velrevia.lib.resource.FileResourceInPackage;
import com.velrevia.planagent.planeditor.bpre.epc.Messages;
import com.velrevia.planagent.planeditor.handles.HandleTemplate;

public class EPCHandleTemplates {

	/**
	 * Passed as the last constructor argument of all seven templates, so changing it changes every
	 * template at once.
	 */
	static public final int STANDARD_CONTROLFLOW_LENGTH = 10;
	
	/**
	 * The file name comes from a Messages key, while the icon name is a literal in this package.
	 * OR, XOR, EVENT and FUNCTION follow the same pattern.
	 */
	final static public HandleTemplate AND = new HandleTemplate(
			new FileResourceInPackage(EPCHandleTemplates.class, Messages.getString("EPCHandleTemplates.and.bpre")), //$NON-NLS-1$
			new FileResourceInPackage(EPCHandleTemplates.class, "operatorAND.png"), //$NON-NLS-1$
			Messages.getString("EPCHandleTemplates.and.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$

	final static public HandleTemplate OR = new HandleTemplate(
			new FileResourceInPackage(EPCHandleTemplates.class, Messages.getString("EPCHandleTemplates.or.bpre")), //$NON-NLS-1$
			new FileResourceInPackage(EPCHandleTemplates.class, "operatorOR.png"), //$NON-NLS-1$
			Messages.getString("EPCHandleTemplates.or.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$

	final static public HandleTemplate XOR = new HandleTemplate(
			new FileResourceInPackage(EPCHandleTemplates.class, Messages.getString("EPCHandleTemplates.xor.bpre")), //$NON-NLS-1$
			new FileResourceInPackage(EPCHandleTemplates.class, "operatorXOR.png"), //$NON-NLS-1$
			Messages.getString("EPCHandleTemplates.xor.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$

	final static public HandleTemplate EVENT = new HandleTemplate(
			new FileResourceInPackage(EPCHandleTemplates.class, Messages.getString("EPCHandleTemplates.event.bpre")), //$NON-NLS-1$
			new FileResourceInPackage(EPCHandleTemplates.class, "event.png"), //$NON-NLS-1$
			Messages.getString("EPCHandleTemplates.event.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$

	final static public HandleTemplate FUNCTION = new HandleTemplate(
			new FileResourceInPackage(EPCHandleTemplates.class, Messages.getString("EPCHandleTemplates.function.bpre")), //$NON-NLS-1$
			new FileResourceInPackage(EPCHandleTemplates.class, "function.png"), //$NON-NLS-1$
			Messages.getString("EPCHandleTemplates.function.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$
	
	/**
	 * Differs from EVENT only in its file key; it reuses the event icon and the event tooltip key.
	 */
	final static public HandleTemplate EVENT_OP = new HandleTemplate(
			new FileResourceInPackage(EPCHandleTemplates.class, Messages.getString("EPCHandleTemplates.eventOP.bpre")), //$NON-NLS-1$
			new FileResourceInPackage(EPCHandleTemplates.class, "event.png"), //$NON-NLS-1$
			Messages.getString("EPCHandleTemplates.event.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$

	/**
	 * Differs from FUNCTION only in its file key; it reuses the function icon and the function
	 * tooltip key.
	 */
	final static public HandleTemplate FUNCTION_OP = new HandleTemplate(
			new FileResourceInPackage(EPCHandleTemplates.class, Messages.getString("EPCHandleTemplates.functionOP.bpre")), //$NON-NLS-1$
			new FileResourceInPackage(EPCHandleTemplates.class, "function.png"), //$NON-NLS-1$
			Messages.getString("EPCHandleTemplates.function.tooltip"), STANDARD_CONTROLFLOW_LENGTH); //$NON-NLS-1$
}
