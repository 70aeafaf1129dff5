/*
 * Edit part for a storage access element. In editor mode it adds name editing and comment edit and
 * delete policies to the superclass policies. Its editable figure is the outline, and its default
 * comment area is suggested by CommentTools from the model element and its edge.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.CommentTools;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDStorageAccessRO;

/**
 * PEPlanElement for
 * IPMPlanElementFMCBDStorageAccess
 * IPMPlanElementFMCBDStorageAccessRO
 * 
 */
public class PEPlanElementFMCBDStorageAccess extends
	PEPlanElementWithOutlineAndNameAndDescriptionSupplement 
	implements IPEPlanElementWithCommentSupplement {
	
	public PEPlanElementFMCBDStorageAccess() {
		super();
	}
	
	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Only editor mode adds roles; projector mode keeps just the superclass policies.
		switch(getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				installEditPolicy(
						"planelement_edit_role",
						new EPEditNameOnPlanElement());
				
				installEditPolicy(
						"commentsupplement_edit_role",
						new EPEditCommentTextOnSupplement());
				
				installEditPolicy(
						"DELETE_COMMENT_ROLE",
						new EPDeleteCommentTextOnSupplement());
				break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;
			default:
				// Any other mode trips the assertion only when assertions are enabled.
				assert(false);
		}
	}

	@Override
	public PEFigure getEditFigure() {
		return this.getOutlineFigure();
	}

	@Override
	public Points getDefaultCommentArea() {
		// Uses the model's edge as the reference line; the model must be a storage access, or the
		// cast throws ClassCastException.
		return CommentTools.calculateCommentAreaSuggestion(
				(IPMPlanElementFMCBDStorageAccessRO)getModel(), 
				((IPMPlanElementFMCBDStorageAccessRO)getModel()).getEdgeRO());
	}
}
