/*
 * Edit part for a BPMN data object element. In editor mode it adds name editing and comment edit
 * and delete policies after the base ones. It proposes the bounding box of its outline as the area
 * for a new comment.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;

public class PEPlanElementBPMNBPDDataObject extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
		IPEPlanElementWithCommentSupplement {

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Projector mode adds nothing; any other mode fails the assertion when assertions are
		// enabled.
		switch (this.getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				this.installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				this.installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				this.installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
			break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;
			default:
				assert false;
		}
	}

	public PEFigure getEditFigure() {
		return this.getOutlineFigure();
	}

	public Points getDefaultCommentArea() {
		// The comment area is the bounding box of the outline points. For example, points spanning
		// x 10 to 50 and y 5 to 35 give a box from (10,5) to (50,35).
		Rectangle selRect = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		
		return selRect.toPoints();
	}
	
}
