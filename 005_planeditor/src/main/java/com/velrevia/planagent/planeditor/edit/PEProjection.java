/*
 * Edit part for a PMProjection inside a PEPlan. It can never be selected itself, and selection
 * gestures are redirected to the edit part of the projected plan element.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.controllinginterface.planviewer.IProjectionRequest;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.nonpermanent.PMProjection;

import org.eclipse.gef.EditPart;

public class PEProjection extends PEPlanEditPart {

	protected PMProjection getPMProjection() {
		return (PMProjection) getModel();
	}

	protected PMPlanElement getPMPlanElement() {
		return getPMProjection().getPMPlanElement();
	}

	public PEPlan getPEPlan() {
		return (PEPlan) getParent();
	}

	protected IProjectionRequest getProjectionRequest() {
		return getPMProjection().getProjectionRequest();
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	protected EditPart getSelectionTarget() {
		// The viewer's registry is looked up by the plan element model object. When no part is
		// registered for it, the default selection target is used.
		EditPart target = (EditPart) getViewer().getEditPartRegistry().get(getPMPlanElement());
		if (target == null) {
			target = super.getSelectionTarget();
		}
		return target;
	}

}
