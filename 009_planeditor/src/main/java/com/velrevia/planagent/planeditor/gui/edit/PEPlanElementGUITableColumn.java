/*
 * Defines a table column plan element with an outline, a name, a description and comment
 * supplements. In editor mode it adds policies for editing names and for editing and deleting
 * comments. Its default comment area is a fixed-width band on the lowerRight side of the outline's
 * bounds. The column's graphic supplement takes its appearance from this element and is excluded
 * from independent selection.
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

public class PEPlanElementGUITableColumn extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
		IPEPlanElementWithCommentSupplement {

	/**
	 * Width of the default comment band beside the outline.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 30;

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		// Editor mode layers three role-keyed policies on top of the superclass's. Projector mode
		// adds nothing, and an unknown mode trips the assertion when assertions are enabled.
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
	 * The band's height equals the bounds height, whatever the shape. Example: lowerRight (50,200)
	 * and h=200 give (50,200), (50,0), (80,0), (80,200).
	 */
	public Points getDefaultCommentArea() {
		Points points = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints();
		final Rectangle bounds = points.getBounds();

		final Point topRight = bounds.lowerRight;
		final double h = bounds.h();
		final Points commentArea = new Points();
		commentArea.add(topRight);
		commentArea.add(new Point(topRight.x, topRight.y - h));
		commentArea.add(new Point(topRight.x + PEPlanElementGUITableColumn.DEFAULT_COMMENT_WIDTH, topRight.y - h));
		commentArea.add(new Point(topRight.x + PEPlanElementGUITableColumn.DEFAULT_COMMENT_WIDTH, topRight.y));
		return commentArea;
	}

	/**
	 * The table column graphic can never be selected by itself; other supplements defer to the
	 * superclass.
	 */
	@Override
	protected boolean isGraphicalSupplementSelectable(final PEGraphicalSupplement _graphicalSupplement) {
		if (_graphicalSupplement instanceof PEGraphicalSupplementGUITableColumnGraphic) {
			return false;
		}

		return super.isGraphicalSupplementSelectable(_graphicalSupplement);
	}

	/**
	 * Returning true makes this element the appearance provider for the column graphic; other
	 * objects fall through to the superclass.
	 */
	@Override
	public boolean provideAppearancesFor(final PEPlanObject _grandChildPlanObject) {
		if (_grandChildPlanObject instanceof PEGraphicalSupplementGUITableColumnGraphic) {
			return true;
		}

		return super.provideAppearancesFor(_grandChildPlanObject);
	}
}
