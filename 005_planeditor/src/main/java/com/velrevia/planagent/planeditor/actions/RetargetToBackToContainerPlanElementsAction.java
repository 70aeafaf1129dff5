/*
 * Workbench retarget action for sending plan elements back to their container. It forwards to the
 * active part's handler registered under the same fixed id.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.Messages;

import org.eclipse.ui.actions.LabelRetargetAction;

public class RetargetToBackToContainerPlanElementsAction extends LabelRetargetAction {
	
	public RetargetToBackToContainerPlanElementsAction() {
		super("de.plans.fmca.planagent.actions.uitobacktocontainerplanelementsaction", Messages.getString("UIToBackToContainerPlanElementsAction.Send_back_to_container")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
