/*
 * Plane comment plan element whose edit part takes comment text and comment images as supplements.
 * In editor mode it swaps the direct-edit policy for six policies that edit or delete the text and
 * image supplements; in projector mode it installs none. Both default supplement areas come from
 * one helper that places a new supplement over the bounding box of the outline, counting only
 * points whose lines carry force. Editing uses the outline figure and renaming is turned off.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithImageSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementFMCComment;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentImageOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentImageOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentImageOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

public class PEPlanElementFMCCMPlaneComment extends PEPlanElementFMCComment implements
		IPEPlanElementWithCommentSupplement, IPEPlanElementWithImageSupplement {


	/**
	 * In editor mode DirectEditPolicy is removed, so comment text is reached through the
	 * supplement policies; each role key is distinct, so no install replaces another. Any mode
	 * other than editor or projector trips the assertion when assertions are enabled and otherwise
	 * installs nothing.
	 */
	@Override
	protected void createEditPolicies() {
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				removeEditPolicy("DirectEditPolicy");
				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				installEditPolicy("commentelement_edit_role", new EPEditCommentTextOnPlanElement());
				installEditPolicy(EPDeleteCommentTextOnSupplement.DELETE_COMMENT_ROLE, new EPDeleteCommentTextOnSupplement());
				installEditPolicy("imagesupplement_edit_role", new EPEditCommentImageOnSupplement());
				installEditPolicy("imageelement_edit_role", new EPEditCommentImageOnPlanElement());
				installEditPolicy(EPDeleteCommentImageOnSupplement.DELETE_COMMENT_ROLE, new EPDeleteCommentImageOnSupplement());
				break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;
			default:
				assert false;
		}
	}

	@Override
	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	@Override
	public Points getDefaultCommentArea() {
		return getDefaultSupplementArea();
	}

	@Override
	public Points getDefaultImageArea() {
		return getDefaultSupplementArea();
	}

	/**
	 * Keeps a point only when every line attached to it has a force other than FORCE_NONE; a point
	 * with no attached lines is kept too. Example: a square whose left side has FORCE_NONE loses
	 * both left corners, so the area spans just the two right corners.
	 */
	private Points getDefaultSupplementArea() {
		IPMFigureRO pmFigure = getPMPlanElementFMCWithOutline().getOutlineFigureRO();
		IPMPointListRO pointList = pmFigure.getPointListRO();

		int pointCount = pointList.getPointCount();
		Points allFigurePointsWithLineForce = new Points(pointCount);
		for (int i = 0; i < pointCount; i++) {
			IPMPointRO point = pointList.getPointRO(i);
			IPMLineRO line1st = point.getLine1stRO();
			IPMLineRO line2nd = point.getLine2ndRO();

			boolean pointWithLineForce = true;
			if (line1st != null) {
				pointWithLineForce &= line1st.getForce() != IPMLineRW.FORCE_NONE;
			}
			if (line2nd != null) {
				pointWithLineForce &= line2nd.getForce() != IPMLineRW.FORCE_NONE;
			}
			if (pointWithLineForce) {
				allFigurePointsWithLineForce.add(point.getPosition());
			}
		}

		Rectangle bounds = allFigurePointsWithLineForce.getBounds();

		// When the filtered points yield no bounds, fall back to all outline points; if those
		// yield none either, an empty Points is returned.
		if (bounds == null) {
			bounds = pointList.getPoints().getBounds();
		}

		Points points;
		if (bounds == null) {
			points = new Points(0);
		} else {
			points = bounds.toPoints();
		}

		return points;
	}
	
	@Override
	public boolean isRenameable() {
		return false;
	}
}
