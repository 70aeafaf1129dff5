/*
 * Edit part for a UML class-diagram relation drawn as a line shape. It installs the same
 * editor-mode name and comment policies as the entity. Placement of the comment, the name and both
 * end-cardinality texts is delegated to CommentTools, which receives the plan element and the
 * outline's line shape.
 */
package com.velrevia.planagent.planeditor.uml.cd.edit;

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
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;

public class PEPlanElementUMLCDRelation extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement{

	
	/**
	 * Installs all editpolicies with the PlanElement.
	 */
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Projector mode adds no policies; the default branch asserts without a message.
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR : {
				installEditPolicy("planelement_edit_role",
						new EPEditNameOnPlanElement());

				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
				
				break;
			}
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR : {
				break;
			}
			default : {
				assert false;
			}
		}
	}
		
	public PEFigure getEditFigure(){
		return getOutlineFigure(); 
	}

	public Points getDefaultCommentArea() {
		// Casting through Object lets this compile whatever the declared return type is. At run
		// time the plan element must implement the comment-supplement interface and the model must
		// implement the line-shape interface, or a ClassCastException follows.
		return CommentTools.calculateCommentAreaSuggestion(
			(IPMPlanElementWithCommentSupplementRO) (Object) getPMPlanElement(),
			((IPMPlanElementWithLineShapeOutlineRO)getModel()).getOutlineFigureLineShapeRO());
}	

/**
 * The end and start cardinality areas use the same two inputs and differ only in which
 * CommentTools method computes the suggestion.
 */
public Points getDefaultEndCardinalityTextArea() {
	return CommentTools.calculateEndCardinalityAreaSuggestion(
		(IPMPlanElementWithCommentSupplementRO) (Object) getPMPlanElement(),
		((IPMPlanElementWithLineShapeOutlineRO)getModel()).getOutlineFigureLineShapeRO());
}

public Points getDefaultStartCardinalityTextArea() {
	return CommentTools.calculateStartCardinalityAreaSuggestion(
		(IPMPlanElementWithCommentSupplementRO) (Object) getPMPlanElement(),
		((IPMPlanElementWithLineShapeOutlineRO)getModel()).getOutlineFigureLineShapeRO());
}

	
	/**
	 * The name is suggested at the same place as the comment.
	 */
	public Points getDefaultNameSupplementTextArea() {
		return getDefaultCommentArea();
	}	

	
	
}
