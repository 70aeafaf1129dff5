/*
 * A context-menu action that changes the selected BPMN event to the IntermediateThrowing variant.
 * The constructor hands label and tooltip message texts, a fixed id and an icon to
 * UIAbstractChangeEventVariantAction. getResponsibleVariant returns IntermediateThrowing, and
 * nothing else is overridden.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIChangeEventVariantIntermediateThrowingAction extends UIAbstractChangeEventVariantAction {

	/**
	 * The identifier of this action, forwarded to the base constructor.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uichangeeventvariantintermediatethrowing";
	/**
	 * Loaded once per class via the Activator. It is the same file as the Intermediate action's
	 * icon, so only the texts distinguish the two menu entries.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(),
			"icons/double_solid.png");


	public UIChangeEventVariantIntermediateThrowingAction(ContextMenuContext context) {
		super(
				context,
				Messages
				.getString("UIChangeEventVariantIntermediateThrowing.Change_EventVariantIntermediateThrowing"), //$NON-NLS-1$
				Messages
				.getString("UIChangeEventVariantIntermediateThrowing.Changes_EventVariantIntermediateThrowing"), //$NON-NLS-1$
				ID, icon);
	}

	@Override
	protected IPMPlanElementBPMNBPDEventRW.EventVariant getResponsibleVariant() {
		// Fixed at IntermediateThrowing, the variant this action applies.
		return IPMPlanElementBPMNBPDEventRW.EventVariant.IntermediateThrowing;
	}


}
