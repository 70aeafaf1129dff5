/*
 * Edit part for a button plan element that is drawn as an outline with name and description
 * supplements. In editor mode it adds policies for editing the name and for editing and deleting
 * comments, on top of the inherited policies. It places a default comment area beside the outline.
 * Text supplements cannot be selected, but the button still supplies their appearances.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;

public class PEPlanElementGUIButton extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	/**
	 * Horizontal extent of the default comment area, in the same units as the outline's point
	 * coordinates.
	 */
	private static final double DEFAULT_COMMENT_WIDTH	= 30;

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// The inherited policies are installed first in every mode. A mode other than editor or
		// projector only trips the assertion when assertions are enabled; otherwise no extra
		// policy is added.
		switch(getPEPlan().getMode()){
			case IPlanEditorExtension.WORKINGMODE_EDITOR:{
				installEditPolicy("planelement_edit_role",new EPEditNameOnPlanElement());
				installEditPolicy("commentsupplement_edit_role",new EPEditCommentTextOnSupplement());
				installEditPolicy("DELETE_COMMENT_ROLE",new EPDeleteCommentTextOnSupplement());				
				break;
			} 
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:{
				// no edit policy is installed in this mode
				break;
			}
			default :{
				assert(false);
			}
		}
	}

	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	/**
	 * Returns four corners of a strip DEFAULT_COMMENT_WIDTH wide that starts at the outline's
	 * right edge. With lowerRight (100, 50) and height 20, the corners are (100, 50), (100, 30),
	 * (130, 30) and (130, 50).
	 */
	public Points getDefaultCommentArea() {
		Rectangle bounds = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		final Point lowerRight = bounds.lowerRight;
		final double height	= bounds.h();
		final Points commentAreaGeometry = new Points();

		commentAreaGeometry.add(lowerRight);
		commentAreaGeometry.add(new Point(lowerRight.x, lowerRight.y - height));
		commentAreaGeometry.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y - height));
		commentAreaGeometry.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y));
		return commentAreaGeometry;
	}
	
	/**
	 * Text supplements are kept out of selection. Every other supplement follows the inherited
	 * rule.
	 */
	protected boolean isGraphicalSupplementSelectable(final PEGraphicalSupplement graphicalSupplement){
		if(graphicalSupplement instanceof PEGraphicalSupplementText){
			return false;
		}
		return super.isGraphicalSupplementSelectable(graphicalSupplement);
	}
	
	/**
	 * Text supplements get true without consulting the superclass, so their appearances are
	 * provided even though they cannot be selected.
	 */
	public boolean provideAppearancesFor(final PEPlanObject child) {
		if(child instanceof PEGraphicalSupplementText){
				return true;
		}
		return super.provideAppearancesFor(child);
	}

}
