/*
 * Defines the plan-editor part for a GUI progress bar with outline, name, description and comment
 * supplements. The default comment and name areas depend on the outline's orientation: a box wider
 * than tall is treated as horizontal, and anything else, including a square, as vertical. Editing
 * policies are installed only in editor mode. The bar graphic supplement is excluded from
 * selection and draws its appearances from this part.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;

public class PEPlanElementGUIProgressBar extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	/**
	 * Thickness of the comment strip placed along the outline's lower or right side.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 30.0;
	/**
	 * Thickness of the name strip placed along the outline's upper or left side.
	 */
	private static final double DEFAULT_NAME_WIDTH = 30.0;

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
		Rectangle r = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Point lowerRight = r.lowerRight;
		Point upperLeft = r.upperLeft;
		// Horizontal case: the strip runs the full width below lowerRight.y; e.g. upperLeft (0,0)
		// and lowerRight (100,20) give (0,20), (0,50), (100,50), (100,20).
		if(r.w() > r.h()) {
			Points points = new Points();
			points.add(new Point(upperLeft.x, lowerRight.y));
			points.add(new Point(upperLeft.x, lowerRight.y + DEFAULT_COMMENT_WIDTH));
			points.add(new Point(lowerRight.x, lowerRight.y + DEFAULT_COMMENT_WIDTH));
			points.add(lowerRight);
			return points;
		}
		else {
			// Vertical or square case: the strip runs the full height to the right of
			// lowerRight.x, 30 wide.
			Points points = new Points();
			points.add(lowerRight);
			points.add(new Point(lowerRight.x, upperLeft.y));
			points.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, upperLeft.y));
			points.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y));
			return points;
		}
	}

	public Points getDefaultNameSupplementTextArea() {
		Rectangle r = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Point lowerRight = r.lowerRight;
		Point upperLeft = r.upperLeft;
		// Uses the same orientation test as the comment area, so the name and comment strips sit
		// on opposite sides of the bar.
		if(r.w() > r.h()) {
			Points points = new Points();
			points.add(upperLeft);
			points.add(new Point(lowerRight.x, upperLeft.y));
			// For upperLeft (0,0) and lowerRight (100,20) the name strip spans y from 0 to -30
			// across the full width.
			points.add(new Point(lowerRight.x, upperLeft.y - DEFAULT_NAME_WIDTH));
			points.add(new Point(upperLeft.x, upperLeft.y - DEFAULT_NAME_WIDTH));
			return points;
		}
		else {
			Points points = new Points();
			points.add(upperLeft);
			points.add(new Point(upperLeft.x, lowerRight.y));
			// Vertical case: the strip extends 30 to the left of upperLeft.x over the full height.
			points.add(new Point(upperLeft.x - DEFAULT_NAME_WIDTH, lowerRight.y));
			points.add(new Point(upperLeft.x - DEFAULT_NAME_WIDTH, upperLeft.y));
			return points;
		}
	}

	@Override
	protected boolean isGraphicalSupplementSelectable(PEGraphicalSupplement graphicalSupplement) {
		// The bar graphic is not selectable by itself; other supplements use the inherited rule.
		if(graphicalSupplement instanceof PEGraphicalSupplementGUIProgressBarGraphic)
			return false;
		else {
			return super.isGraphicalSupplementSelectable(graphicalSupplement);
		}
	}

	@Override
	public boolean provideAppearancesFor(PEPlanObject child) {
		// Claims the bar graphic so its appearances come from this part; other children fall back
		// to the inherited decision.
		if(child instanceof PEGraphicalSupplementGUIProgressBarGraphic)
			return true;
		else {
			return super.provideAppearancesFor(child);
		}
	}

}
