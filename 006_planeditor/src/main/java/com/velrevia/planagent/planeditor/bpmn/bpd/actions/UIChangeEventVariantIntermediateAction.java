/*
 * A context-menu action that changes the selected BPMN event to the Intermediate variant. The
 * constructor forwards two message texts, a fixed id and an icon to
 * UIAbstractChangeEventVariantAction. getResponsibleVariant names Intermediate, and all other
 * behaviour comes from the base class unchanged.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIChangeEventVariantIntermediateAction extends UIAbstractChangeEventVariantAction {

	/**
	 * Identifier for this action, handed to the base constructor.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uichangeeventvariantintermediate";
	/**
	 * Loaded once per class from the plug-in Activator. The IntermediateThrowing action shares
	 * this icon file, so the two are told apart only by their texts.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator
			.getDefault(), "icons/double_solid.png");


	public UIChangeEventVariantIntermediateAction(ContextMenuContext context) {
		super(
				context,
				Messages.getString("UIChangeEventVariantIntermediate.Change_EventVariantIntermediate"), //$NON-NLS-1$
				Messages.getString("UIChangeEventVariantIntermediate.Changes_EventVariantIntermediate"), //$NON-NLS-1$
				ID, icon);
	}

	@Override
	protected IPMPlanElementBPMNBPDEventRW.EventVariant getResponsibleVariant() {
		// Fixed at Intermediate, the event variant this action applies.
		return IPMPlanElementBPMNBPDEventRW.EventVariant.Intermediate;
	}

}
