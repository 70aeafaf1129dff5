/*
 * Edit part for a decorator that sits under a plan element edit part, reaches the plan through it,
 * and is never selectable.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planmodel.nonpermanent.PMDecorator;

public class PEDecorator extends PEPlanEditPart {

	protected PMDecorator getPMDecorator() {
		return (PMDecorator)getModel();
	}

	@Override
	public PEPlan getPEPlan() {
		return ((PEPlanElement)getParent()).getPEPlan();
	}

	@Override
	public boolean isSelectable(){
		return false;
	}

}
