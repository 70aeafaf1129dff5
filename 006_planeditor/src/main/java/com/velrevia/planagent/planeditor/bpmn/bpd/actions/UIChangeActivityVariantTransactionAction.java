/*
 * A context-menu action that changes the selected BPMN activity to the Transaction variant. Like
 * the other variant actions, it provides only the two message texts, a fixed id and an icon to
 * UIAbstractChangeActivityVariantAction, and returns Transaction from getResponsibleVariant.
 * Everything else is inherited.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;

import org.eclipse.jface.resource.ImageDescriptor;

public class UIChangeActivityVariantTransactionAction extends UIAbstractChangeActivityVariantAction {

	/**
	 * Fixed action identifier, passed to the base constructor.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uichangeactivityvarianttransaction";
	/**
	 * A shared static icon loaded once via the Activator. The Intermediate and
	 * IntermediateThrowing event actions use the same file.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator
			.getDefault(), "icons/double_solid.png");


	public UIChangeActivityVariantTransactionAction(ContextMenuContext context) {
		super(context, Messages
				.getString("UIChangeActivityVariantTransaction.Change_ActivityVariantTransaction"), Messages
				.getString("UIChangeActivityVariantTransaction.Changes_ActivityVariantTransaction"),
				ID, icon);
	}

	@Override
	protected IPMPlanElementBPMNBPDActivityRW.ActivityVariant getResponsibleVariant() {
		// Always Transaction, the activity variant this action applies.
		return IPMPlanElementBPMNBPDActivityRW.ActivityVariant.Transaction;
	}


}
