/*
 * Defines a window plan element with an outline, a name, a description and comment supplements. In
 * editor mode it adds policies for editing names and for editing and deleting comments. Its
 * default comment area is a fixed-width band on the lowerRight side of the outline's bounds. The
 * window's graphic supplement takes its appearance from this element and cannot be selected on its
 * own.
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

public class PEPlanElementGUIWindow extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
		IPEPlanElementWithCommentSupplement {

	/**
	 * Width of the default comment band beside the outline.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 30;

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		// The superclass's policies are installed first, and editor mode then adds three
		// role-keyed ones. Projector mode adds none, and other modes trip the assertion when
		// assertions are enabled.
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
	 * Example: lowerRight (300,200) and h=150 give (300,200), (300,50), (330,50), (330,200).
	 */
	public Points getDefaultCommentArea() {
		Points points = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints();
		final Rectangle bounds = points.getBounds();

		final Point topRight = bounds.lowerRight;
		final double h = bounds.h();
		final Points commentArea = new Points();
		commentArea.add(topRight);
		commentArea.add(new Point(topRight.x, topRight.y - h));
		commentArea.add(new Point(topRight.x + PEPlanElementGUIWindow.DEFAULT_COMMENT_WIDTH, topRight.y - h));
		commentArea.add(new Point(topRight.x + PEPlanElementGUIWindow.DEFAULT_COMMENT_WIDTH, topRight.y));
		return commentArea;
	}

	/**
	 * The window graphic is never selectable by itself; every other supplement goes to the
	 * superclass.
	 */
	@Override
	protected boolean isGraphicalSupplementSelectable(final PEGraphicalSupplement _graphicalSupplement) {
		if (_graphicalSupplement instanceof PEGraphicalSupplementGUIWindowGraphic) {
			return false;
		}

		return super.isGraphicalSupplementSelectable(_graphicalSupplement);
	}

	/**
	 * Returning true makes this element provide the window graphic's appearance; other objects
	 * fall through to the superclass.
	 */
	@Override
	public boolean provideAppearancesFor(final PEPlanObject _grandChildPlanObject) {
		if (_grandChildPlanObject instanceof PEGraphicalSupplementGUIWindowGraphic) {
			return true;
		}

		return super.provideAppearancesFor(_grandChildPlanObject);
	}
}
