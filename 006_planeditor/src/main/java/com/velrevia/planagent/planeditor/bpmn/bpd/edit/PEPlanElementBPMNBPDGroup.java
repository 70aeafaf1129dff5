/*
 * Edit-part behaviour for a BPMN group, whose comment and name supplements both fill the bounds of
 * its outline. Editing policies depend on the plan's working mode.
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

public class PEPlanElementBPMNBPDGroup extends
		PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {


	public PEPlanElementBPMNBPDGroup(){
		super();
	}


	/**
	 * Editor mode adds name editing, comment editing and comment deletion; projector mode adds
	 * nothing, and any other mode fails only when assertions are enabled.
	 */
	@Override
	protected void createEditPolicies() {
		
		super.createEditPolicies();
		
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR: {
				installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());				
				installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());				
				break;
			}
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR : {
				// nothing to do
				break;
			}
			default: {
				assert false;
			}
		}
		
	}

	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}
		

	/*
	 * Comment area covers the bounds of the group's outline
	 */
	public Points getDefaultCommentArea(){

		// The bounds are taken over every point of the outline point list, so the comment covers
		// the group's full extent.
		Rectangle boundingBox = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();		
		return boundingBox.toPoints();
	}

	
	/*
	 * Name text area is the same as the comment area
	 */
	public Points getDefaultNameSupplementTextArea() {
		return getDefaultCommentArea();
	}
	
}
