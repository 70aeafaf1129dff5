/*
 * Edit part for an edge element: in editor mode it adds name editing plus comment edit and delete
 * policies, in projector mode none, and it uses its outline as the edit figure. Its default
 * comment area is not a bounding box but a suggestion that CommentTools computes from the element
 * and its edge.
 */
package com.velrevia.planagent.planeditor.obashi.bid.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.CommentTools;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.obashi.bid.access.readonly.IPMPlanElementOBASHIBIDEdgeRO;

public class PEPlanElementOBASHIBIDEdge extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Same mode split as the agent and layer parts; an unknown mode only trips the assertion
		// and keeps the inherited policies.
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
		// Two casts: the plan element must be one with a comment supplement, and the model must be
		// an edge element exposing its edge; otherwise a ClassCastException ends the call.
		return CommentTools.calculateCommentAreaSuggestion((IPMPlanElementWithCommentSupplementRO)this.getPMPlanElement(), ((IPMPlanElementOBASHIBIDEdgeRO)this.getModel()).getEdgeRO());
	}
}
