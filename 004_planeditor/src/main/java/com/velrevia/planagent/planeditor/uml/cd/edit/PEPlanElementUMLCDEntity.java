/*
 * Edit part for a UML class-diagram entity: in editor mode it adds name and comment editing
 * policies, and it suggests where name and comment text should go inside its outline. Both
 * suggested areas are the bounding box of the outline's points, so the name and the comment start
 * in the same place.
 */
package com.velrevia.planagent.planeditor.uml.cd.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;

public class PEPlanElementUMLCDEntity extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement	implements IPEPlanElementWithCommentSupplement  {

	/**
	 * Installs all editpolicies with the PlanElement.
	 */
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Only editor mode gets the extra policies. Projector mode keeps just what the superclass
		// installed, and any other mode trips the assertion when assertions are enabled.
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
				assert false : "unknown mode";
			}
		}

	}
	
	public PEFigure getEditFigure(){
		return getOutlineFigure(); 
	}

	public Points getDefaultCommentArea() {
		// This is the bounding box of every outline point, returned as its corner points.
		Rectangle r = (getPMPlanElementFMCWithOutline()).getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		return r.toPoints();
	}
	
	public Points getDefaultNameSupplementTextArea() {
		return getDefaultCommentArea();
	}	
}
