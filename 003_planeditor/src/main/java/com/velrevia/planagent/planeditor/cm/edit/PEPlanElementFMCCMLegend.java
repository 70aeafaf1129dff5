/*
 * A legend plan element whose comment text is edited on the element and on its supplement. In
 * editor mode, createEditPolicies swaps the direct-edit role for three comment policies; in
 * projector mode it installs none. getDefaultCommentArea derives the comment area from the
 * outline's points. It first uses the points whose attached lines all have a force, then falls
 * back to all points, then to an empty result, so layout still gets a value for any outline.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementFMCComment;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;

import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import org.eclipse.gef.EditPolicy;

public class PEPlanElementFMCCMLegend extends PEPlanElementFMCComment implements IPEPlanElementWithCommentSupplement {

	@Override
	protected void createEditPolicies() {
		// Nothing here calls the parent class's createEditPolicies, so the policies for this
		// element come only from this switch.
		switch (getPEPlan().getMode()) {
		case IPlanEditorExtension.WORKINGMODE_EDITOR:

			// Removes whatever is registered under the direct-edit role, so in editor mode text
			// edits go through the comment policies below instead.
			removeEditPolicy(EditPolicy.DIRECT_EDIT_ROLE);

			// Writing comments
			installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement()); //$NON-NLS-1$
			installEditPolicy("commentelement_edit_role", new EPEditCommentTextOnPlanElement()); //$NON-NLS-1$

			// The role keys are plain strings, so another install under the same key would replace
			// these policies.
			installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement()); //$NON-NLS-1$

			break;
		// Projector mode installs no policies, so the legend cannot be edited there.
		case IPlanEditorExtension.WORKINGMODE_PROJECTOR:

			break;
		default:
			// An unknown mode fails here only when assertions are enabled; otherwise no policies
			// are installed.
			assert false;
			break;
		}
	}

	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	@Override
	public Points getDefaultCommentArea() {
		IPMFigureRO pmFigure = getPMPlanElementFMCWithOutline().getOutlineFigureRO();
		IPMPointListRO pointList = pmFigure.getPointListRO();
		int pointCount = pointList.getPointCount();

		// Sized for the case where every point qualifies; points that fail the check are skipped.
		Points allFigurePointsWithLineForce = new Points(pointCount);
		for (int i = 0; i < pointCount; i++) {

			IPMPointRO point = pointList.getPointRO(i);
			IPMLineRO line1st = point.getLine1stRO();
			IPMLineRO line2nd = point.getLine2ndRO();

			// A point starts as qualifying, and a missing line does not disqualify it. A point
			// with no lines at all is kept.
			boolean pointWithLineForce = true;
			// An attached line with FORCE_NONE rules its point out. Example: a point between a
			// forced line and a FORCE_NONE line is dropped.
			if (line1st != null)
				pointWithLineForce &= line1st.getForce() != IPMLineRW.FORCE_NONE;
			if (line2nd != null)
				pointWithLineForce &= line2nd.getForce() != IPMLineRW.FORCE_NONE;

			if (pointWithLineForce)
				allFigurePointsWithLineForce.add(point.getPosition());
		}

		// The bounds are null when no point qualified, which triggers the fallback below.
		Rectangle bounds = allFigurePointsWithLineForce.getBounds();
		// fall back, that the layout does not fail without a point with line
		// force
		if (bounds == null)
			bounds = pointList.getPoints().getBounds();

		Points points;
		// If the outline has no usable points at all, an empty Points is returned instead of null.
		if (bounds == null)
			points = new Points(0);
		else
			points = bounds.toPoints();

		return points;
	}

	/**
	 * Always returns false, so the legend cannot be renamed.
	 */
	public boolean isRenameable() {
		return false;
	}

}
