/*
 * Defines the plan-editor part for a GUI image element with an outline, a comment supplement and
 * an image supplement. In editor mode it installs name editing and comment edit and delete
 * policies, while projector mode leaves it without editing policies. The comment area sits beside
 * the outline's bounding box, whereas the image area uses the outline's own point list. The image
 * supplement cannot be selected separately and takes its appearances from this part.
 */
package com.velrevia.planagent.planeditor.gui.edit;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithImageSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutline;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementImage;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;

public class PEPlanElementGUIImage extends PEPlanElementWithOutline implements IPEPlanElementWithCommentSupplement, IPEPlanElementWithImageSupplement {

	/**
	 * Width of the default comment area to the right of the outline bounds.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 30.0;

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

	/**
	 * For bounds with lowerRight (50,40) and height 20 this yields corners (50,40), (50,20),
	 * (80,20), (80,40).
	 */
	public Points getDefaultCommentArea() {
		Rectangle r = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Point lowerRight = r.lowerRight;
		double height = r.h();
		Points points = new Points();
		points.add(lowerRight);
		points.add(new Point(lowerRight.x, lowerRight.y - height));
		points.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y - height));
		points.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y));
		return points;
	}

	@Override
	protected boolean isGraphicalSupplementSelectable(PEGraphicalSupplement graphicalSupplement) {
		// The image supplement is never selectable by itself; other supplements use the inherited
		// rule.
		if(graphicalSupplement instanceof PEGraphicalSupplementImage)
			return false;
		else {
			return super.isGraphicalSupplementSelectable(graphicalSupplement);
		}
	}

	@Override
	public boolean provideAppearancesFor(PEPlanObject child) {
		if(child instanceof PEGraphicalSupplementImage)
			return true;
		else {
			return super.provideAppearancesFor(child);
		}
	}
	
	/**
	 * Returns the outline's points rather than their bounding box, so the image area follows the
	 * outline's shape.
	 */
	public Points getDefaultImageArea() {
		return getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints();
	}

}
