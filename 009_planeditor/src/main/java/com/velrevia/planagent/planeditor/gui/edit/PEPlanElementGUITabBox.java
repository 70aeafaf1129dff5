/*
 * Defines a tab box plan element with an outline, a name, a description and comment supplements.
 * In editor mode it adds policies for editing names and for editing and deleting comments. Its
 * default comment area is always a 30-unit band on the lowerRight side of the outline's bounding
 * box, whatever the box's shape.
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

public class PEPlanElementGUITabBox extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
		IPEPlanElementWithCommentSupplement {

	/**
	 * Width of the default comment band beside the outline.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 30;

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		// The superclass's policies come first, then editor mode adds three role-keyed ones and
		// projector mode adds none. Other modes trip the assertion only when assertions are
		// enabled.
		switch (this.getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				this.installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				this.installEditPolicy("commentsupplement_edit_role",
								new EPEditCommentTextOnSupplement());
				this.installEditPolicy("DELETE_COMMENT_ROLE",
								new EPDeleteCommentTextOnSupplement());
				break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				// read mode: no additional edit policies
				break;
			default:
				assert false;
		}
	}

	public PEFigure getEditFigure() {
		return this.getOutlineFigure();
	}

	/**
	 * Example: lowerRight (100,40) and h=40 give (100,40), (100,0), (130,0), (130,40). The band's
	 * far edge is found by stepping back by the height from lowerRight, not by reading upperLeft.
	 */
	public Points getDefaultCommentArea() {
		Points points = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints();
		final Rectangle bounds = points.getBounds();

		final Point topRight = bounds.lowerRight;
		final double h = bounds.h();
		final Points commentArea = new Points();
		commentArea.add(topRight);
		commentArea.add(new Point(topRight.x, topRight.y - h));
		commentArea.add(new Point(topRight.x + PEPlanElementGUITabBox.DEFAULT_COMMENT_WIDTH, topRight.y - h));
		commentArea.add(new Point(topRight.x + PEPlanElementGUITabBox.DEFAULT_COMMENT_WIDTH, topRight.y));
		return commentArea;
	}
}
