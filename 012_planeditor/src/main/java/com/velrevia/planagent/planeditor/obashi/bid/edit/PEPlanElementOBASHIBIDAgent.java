/*
 * Edit part for an agent element of the plan. On top of the inherited outline, name and
 * description behaviour, it installs name editing plus comment edit and delete policies in editor
 * mode. It uses the outline figure as its edit figure and offers the outline's bounding box as the
 * default comment area.
 */
package com.velrevia.planagent.planeditor.obashi.bid.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;

public class PEPlanElementOBASHIBIDAgent extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Projector mode adds none of the three policies. Any other mode trips the assertion when
		// assertions are enabled, and otherwise leaves only the inherited policies.
		switch(getPEPlan().getMode()) {
		case IPlanEditorExtension.WORKINGMODE_EDITOR:
			installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
			installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
			installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
		break;
		case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
		break;
		default:
		assert(false);
		}
	}
	
	public PEFigure getEditFigure(){
		return getOutlineFigure();
	}
	
	public Points getDefaultCommentArea() {
		// Bounds of all outline points: for example, points (10,5), (50,5) and (30,25) give a box
		// from (10,5) to (50,25), which is returned as points.
		Rectangle box = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		return box.toPoints();    
	}
}
