/*
 * A context-menu action that changes the selected BPMN event to the End variant. It gives
 * UIAbstractChangeEventVariantAction localised label and tooltip texts, a fixed id and an icon,
 * and reports End from getResponsibleVariant.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIChangeEventVariantEndAction extends UIAbstractChangeEventVariantAction {

	/**
	 * This action's identifier, passed unchanged to the base constructor.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uichangeeventvariantend";
	/**
	 * A static icon shared by all instances, loaded once through the Activator. It is the same
	 * file the CallActivity action uses.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator
			.getDefault(), "icons/single_bold.png");


	public UIChangeEventVariantEndAction(ContextMenuContext context) {
		super(context, Messages.getString("UIChangeEventVariantEnd.Change_EventVariantEnd"), Messages
				.getString("UIChangeEventVariantEnd.Changes_EventVariantEnd"),
				ID, icon);
	}

	@Override
	protected IPMPlanElementBPMNBPDEventRW.EventVariant getResponsibleVariant() {
		// Always End, the event variant this action sets.
		return IPMPlanElementBPMNBPDEventRW.EventVariant.End;
	}

}
