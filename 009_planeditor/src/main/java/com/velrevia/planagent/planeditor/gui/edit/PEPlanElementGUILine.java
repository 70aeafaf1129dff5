/*
 * Defines the plan-editor part for a GUI line element with name, description and comment
 * supplements. In editor mode it adds name editing and comment edit and delete policies, and its
 * edit figure is the outline figure. The default comment area is not computed here but delegated
 * to the shared comment helper.
 */
package com.velrevia.planagent.planeditor.gui.edit;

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
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMPlanElementGUILineRO;

public class PEPlanElementGUILine extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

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

	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	public Points getDefaultCommentArea() {
		// Passes the comment-capable plan element and the outline's line shape; either cast throws
		// ClassCastException if the model is not of that read-only type.
		return CommentTools.calculateCommentAreaSuggestion((IPMPlanElementWithCommentSupplementRO) getPMPlanElement(),
				((IPMPlanElementGUILineRO) getModel()).getOutlineFigureLineShapeRO());
	}

}
