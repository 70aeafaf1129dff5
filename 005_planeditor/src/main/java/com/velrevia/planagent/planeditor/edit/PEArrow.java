/*
 * Edit part for an arrow model object whose parent is the plan edit part; it can never be
 * selected.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planmodel.nonpermanent.PMArrow;

public class PEArrow extends PEPlanEditPart {

	protected PMArrow getPMArrow() {
		return (PMArrow) getModel();
	}

	@Override
	public PEPlan getPEPlan() {
		return (PEPlan) getParent();
	}

	@Override
	public boolean isSelectable(){
		return false;
	}



}
