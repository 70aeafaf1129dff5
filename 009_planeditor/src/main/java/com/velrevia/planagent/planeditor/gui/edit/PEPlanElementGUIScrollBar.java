/*
 * Defines a scroll bar plan element that carries an outline, a name, a description and comment
 * supplements. In editor mode it adds policies for editing names and for editing and deleting
 * comments. Both default-area methods take the outline's bounding box and return a 30-unit band
 * beside one edge. They choose the edge by whether the box is wider than it is tall. The scroll
 * bar's own graphic supplement gets its appearance from this element but cannot be selected by
 * itself.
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

public class PEPlanElementGUIScrollBar extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
		IPEPlanElementWithCommentSupplement {

	/**
	 * Thickness of the default comment band, laid outside the outline's bounds.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 30;
	/**
	 * Thickness of the default name band, laid outside the outline's bounds.
	 */
	private static final double DEFAULT_NAME_WIDTH = 30;

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		// The superclass installs its policies first. Editor mode then adds three role-keyed
		// policies and projector mode adds none. Any other mode trips the assertion when
		// assertions are enabled and otherwise adds nothing.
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
	 * Example: upperLeft (0,0) and lowerRight (100,20) give w=100 and h=20, so the wide branch
	 * returns (0,20), (0,50), (100,50), (100,20). A square box takes the else branch because w
	 * must be strictly greater than h.
	 */
	public Points getDefaultCommentArea() {
		Points points = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints();
		final Rectangle bounds = points.getBounds();

		final Point topRight = bounds.lowerRight;
		final double w = bounds.w();
		final double h = bounds.h();
		final Point bottomLeft = bounds.upperLeft;
		final Points commentArea;
		if (w > h) { // wide elements get comments under them
			commentArea = new Points();
			commentArea.add(new Point(bottomLeft.x, topRight.y));
			commentArea.add(new Point(bottomLeft.x, topRight.y + PEPlanElementGUIScrollBar.DEFAULT_COMMENT_WIDTH));
			commentArea.add(new Point(topRight.x, topRight.y + PEPlanElementGUIScrollBar.DEFAULT_COMMENT_WIDTH));
			commentArea.add(topRight);
		} else {
			// high elements get comment right of them
			commentArea = new Points();
			commentArea.add(topRight);
			commentArea.add(new Point(topRight.x, bottomLeft.y));
			commentArea.add(new Point(topRight.x + PEPlanElementGUIScrollBar.DEFAULT_COMMENT_WIDTH, bottomLeft.y));
			commentArea.add(new Point(topRight.x + PEPlanElementGUIScrollBar.DEFAULT_COMMENT_WIDTH, topRight.y));
		}
		return commentArea;
	}

	/**
	 * The name band sits on the edge opposite the comment band. For upperLeft (0,0) and lowerRight
	 * (100,20), the wide branch yields (0,0), (100,0), (100,-30), (0,-30), so the band can reach
	 * negative coordinates.
	 */
	public Points getDefaultNameSupplementTextArea() {
		Points points = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints();
		final Rectangle bounds = points.getBounds();
		final Point topRight = bounds.lowerRight;
		final double w = bounds.w();
		final double h = bounds.h();
		final Point bottomLeft = bounds.upperLeft;
		final Points nameArea;
		if (w > h) { // wide elements get names above them
			nameArea = new Points();
			nameArea.add(bottomLeft);
			nameArea.add(new Point(topRight.x, bottomLeft.y));
			nameArea.add(new Point(topRight.x, bottomLeft.y - PEPlanElementGUIScrollBar.DEFAULT_NAME_WIDTH));
			nameArea.add(new Point(bottomLeft.x, bottomLeft.y - PEPlanElementGUIScrollBar.DEFAULT_NAME_WIDTH));

		} else {
			// high elements get names left of them
			nameArea = new Points();
			nameArea.add(bottomLeft);
			nameArea.add(new Point(bottomLeft.x, topRight.y));
			nameArea.add(new Point(bottomLeft.x - PEPlanElementGUIScrollBar.DEFAULT_NAME_WIDTH, topRight.y));
			nameArea.add(new Point(bottomLeft.x - PEPlanElementGUIScrollBar.DEFAULT_NAME_WIDTH, bottomLeft.y));
		}

		return nameArea;
	}

	/**
	 * The scroll bar graphic is never picked by itself; the superclass decides for every other
	 * supplement.
	 */
	@Override
	protected boolean isGraphicalSupplementSelectable(final PEGraphicalSupplement _graphicalSupplement) {
		if (_graphicalSupplement instanceof PEGraphicalSupplementGUIScrollBarGraphic) {
			return false;
		}

		return super.isGraphicalSupplementSelectable(_graphicalSupplement);
	}

	/**
	 * This element claims the scroll bar graphic so that it supplies that graphic's appearance;
	 * the superclass handles all other plan objects.
	 */
	@Override
	public boolean provideAppearancesFor(final PEPlanObject _grandChildPlanObject) {
		if (_grandChildPlanObject instanceof PEGraphicalSupplementGUIScrollBarGraphic) {
			return true;
		}

		return super.provideAppearancesFor(_grandChildPlanObject);
	}
}
