/*
 * Workbench retarget action for one alignment direction, with id and label taken from
 * UIAlignPlanElementsAction for that direction.
 */
package com.velrevia.planagent.planeditor.actions;

import org.eclipse.ui.actions.LabelRetargetAction;

public class RetargetAlignPlanElementsAction extends LabelRetargetAction {
	
	public RetargetAlignPlanElementsAction(final int direction) {
		super(UIAlignPlanElementsAction.getID(direction), UIAlignPlanElementsAction.getMessage(direction));
	}
}
