/*
 * Workbench retarget action for sending plan elements to the back. It is linked by its fixed id to
 * the active editor's handler with the same id.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.Messages;

import org.eclipse.ui.actions.LabelRetargetAction;

public class RetargetToBackPlanElementsAction extends LabelRetargetAction {
	
	public RetargetToBackPlanElementsAction() {
		super("de.plans.fmca.planagent.actions.uitobackplanelementsaction", Messages.getString("UIToBackPlanElementsAction.Send_to_Back")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
