/*
 * Non-selectable edit part for a PMMarker model, whose parent edit part is cast to PEPlan.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planmodel.nonpermanent.PMMarker;

public class PEMarker extends PEPlanEditPart {

	protected PMMarker getPMMarker() {
		return (PMMarker) getModel();
	}

	@Override
	public PEPlan getPEPlan() {
		return (PEPlan) getParent();
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

}
