/*
 * Edit part for an EPC organisation unit with name editing and comment supplements, and no shadow
 * texts or shortcut handles of its own. Base-class policies are installed first, and editor mode
 * then adds three edit roles. The edit figure and the default comment area both derive from the
 * outline.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;

/**
 * Edit part of an EPC organisation unit, with comment supplement.
 */

public class PEPlanElementBPREEPCOrganisationUnit extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	public PEPlanElementBPREEPCOrganisationUnit() {
		super();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		// install the appropriate EditPolicies for the types of interaction we support
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
				break;

			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;

			default:
				assert false;
		}
	}

	@Override
	public PEFigure getEditFigure() {
		// default edit figure is the shape outline
		return getOutlineFigure();
	}

	@Override
	public Points getDefaultCommentArea() {
		// The comment area is the bounding box of the outline's points, so it covers the same
		// rectangle as the shape.
		com.velrevia.lib.geometry.Rectangle bb = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		return bb.toPoints();
	}
}
