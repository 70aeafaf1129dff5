/*
 * Edit-part behaviour for a BPMN message, with a comment strip right of its outline. Editor mode
 * installs only comment policies, not name editing. Figures whose role is "edge" are never
 * selectable, and the edge figure's line appearance is added for templating.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDMessageRO;

import java.util.ArrayList;
import java.util.Collection;

public class PEPlanElementBPMNBPDMessage extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	/**
	 * The comment strip's width, added to the outline's right edge in getDefaultCommentArea.
	 */
	public static final double COMMENT_DEFAULT_WIDTH = 30; 
	
	public PEPlanElementBPMNBPDMessage(){
		super();
	}
	
	/**
	 * Installs only comment edit and delete policies in editor mode; projector mode adds none.
	 */
	@Override
	protected void createEditPolicies() {
		
		super.createEditPolicies();
		
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR: {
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
		
	/**
	 * Starts the strip at the outline box's right edge and top, with the box's height and a width
	 * of 30. Example: bounds (10,20) to (50,60) give corners (50,20), (50,60), (80,60), (80,20),
	 * listed top-left, bottom-left, bottom-right, top-right.
	 */
	public Points getDefaultCommentArea(){

		Rectangle boundingBox = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();		

		Point upperRightOfPE = boundingBox.lowerRight;
		Point upperLeftOfPE = boundingBox.upperLeft;
		double commentHeight = boundingBox.h();
		
		Point upperLeftOfComment = new Point(upperRightOfPE.x, upperLeftOfPE.y);
		
		Points geometry = new Points();
		
		geometry.add(upperLeftOfComment);
		geometry.add(new Point(upperLeftOfComment.x, upperLeftOfComment.y + commentHeight));
		geometry.add(new Point(upperLeftOfComment.x + COMMENT_DEFAULT_WIDTH, upperLeftOfComment.y + commentHeight));
		geometry.add(new Point(upperLeftOfComment.x + COMMENT_DEFAULT_WIDTH, upperLeftOfComment.y));
		
		return geometry;
	}
	
	@Override
	public Points getDefaultNameSupplementTextArea() {
		return getDefaultCommentArea();
	}

	/**
	 * Edge-role figures are never selectable; other figures need superclass approval.
	 */
	@Override
	public boolean isFigureSelectable(PEFigure figureToCheck) {
		
		boolean isEdgeFigure = ((IPMFigureRO)figureToCheck.getModel()).getRole().equals("edge");
		if (!isEdgeFigure && super.isFigureSelectable(figureToCheck)){
			return true;
		}
		return false;
	}

	/**
	 * Appends the edge figure's line appearance tuple to a copy of the inherited tuples.
	 */
	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		Collection<TemplateApplicationTuple> tuples = super.getTemplateApplicationTuples();
		ArrayList<TemplateApplicationTuple> tuplesNew = new ArrayList<TemplateApplicationTuple>(tuples.size() + 1);
		tuplesNew.addAll(tuples);
		
		IPMFigureLineShapeRO edgeFigure = getPMPlanElementBPMNBPDMessageRO().getEdgeFigureRO();
		TemplateApplicationTuple tuple = new TemplateApplicationTuple(edgeFigure, edgeFigure.getLineAppearanceRO());
		tuplesNew.add(tuple);
	
		return tuplesNew;
	}
	
	/**
	 * This cast fails if the plan element is not a message model.
	 */
	public IPMPlanElementBPMNBPDMessageRO getPMPlanElementBPMNBPDMessageRO() {
		return (IPMPlanElementBPMNBPDMessageRO) getPMPlanElement();
	}
}
