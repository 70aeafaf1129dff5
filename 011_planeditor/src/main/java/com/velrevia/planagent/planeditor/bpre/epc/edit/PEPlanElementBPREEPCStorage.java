/*
 * Defines the editable plan element for an EPC storage shape, which has an outline, a name and a
 * description supplement. In editor mode it adds editing and deleting of comment text on its
 * supplement to the base policies. Edit feedback uses its outline figure, and its default comment
 * area is the outline's bounding box. PEPlanElementBPREEPCStorageFactory creates instances.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;

public class PEPlanElementBPREEPCStorage extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
		IPEPlanElementWithCommentSupplement {

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Editor mode installs the two comment policies and then falls through to the projector
		// case's break. Projector mode adds nothing. Any other mode fails the assertion when
		// assertions are enabled and otherwise installs nothing.
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR : // edit mode
				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement()); //$NON-NLS-1$
				installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement()); //$NON-NLS-1$
			// next: fall through
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR : // presentation mode: no edit policies to install
				break;
			default : {
				assert false : "unknown mode";
			}
		}
	}

	@Override
	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	@Override
	public Points getDefaultCommentArea() {
		// Takes the outline's point list and computes its bounding rectangle, then returns that
		// rectangle as points. For example, an outline through (0,0), (10,0) and (5,8) yields the
		// box from x 0 to 10 and y 0 to 8.
		Points geom = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints();
		Rectangle boundingBox = geom.getBounds();
		return boundingBox.toPoints();
	}
}
