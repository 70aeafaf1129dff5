/*
 * Workbench retarget action for bringing plan elements to the front. It is linked by its fixed id
 * to the active editor's matching handler.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.Messages;

import org.eclipse.ui.actions.LabelRetargetAction;

public class RetargetToFrontPlanElementsAction extends LabelRetargetAction {
	
	public RetargetToFrontPlanElementsAction() {
		super("de.plans.fmca.planagent.actions.uitofrontplanelementsaction", Messages.getString("UIToFrontPlanElementsAction.Bring_to_Front")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
