/*
 * Defines the plan-editor part for a GUI radio button with outline, name, description and comment
 * supplements. It places a comment area and a name area to the right of the outline bounds, one
 * below and one above the lower-right corner's y. Line handles are suppressed, while each point of
 * a child gets an extra diagonal handle on top of the inherited ones. The active-state supplement
 * is not selectable and takes its appearances from this part.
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
import com.velrevia.planagent.planeditor.handles.HandlePointDiagonal;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planeditor.handles.IHandleLine;

import java.util.Collections;
import java.util.List;

public class PEPlanElementGUIRadioButton extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	/**
	 * Width of the comment area to the right of the outline bounds.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 30.0;
	/**
	 * Width of the name area to the right of the outline bounds.
	 */
	private static final double DEFAULT_NAME_WIDTH = 40.0;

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
	 * Unlike the name area below, this adds the height: lowerRight (50,40) with height 20 gives
	 * (50,40), (50,60), (80,60), (80,40).
	 */
	public Points getDefaultCommentArea() {
		Rectangle r = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Point lowerRight = r.lowerRight;
		double height = r.h();
		Points points = new Points();
		points.add(lowerRight);
		points.add(new Point(lowerRight.x, lowerRight.y + height));
		points.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y + height));
		points.add(new Point(lowerRight.x + DEFAULT_COMMENT_WIDTH, lowerRight.y));
		return points;
	}

	/**
	 * Mirrors the comment area in the other direction: lowerRight (50,40) with height 20 gives
	 * (50,40), (50,20), (90,20), (90,40), so both areas meet at the lower-right y.
	 */
	public Points getDefaultNameSupplementTextArea() {
		Rectangle r = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Point lowerRight = r.lowerRight;
		double height = r.h();
		Points points = new Points();
		points.add(lowerRight);
		points.add(new Point(lowerRight.x, lowerRight.y - height));
		points.add(new Point(lowerRight.x + DEFAULT_NAME_WIDTH, lowerRight.y - height));
		points.add(new Point(lowerRight.x + DEFAULT_NAME_WIDTH, lowerRight.y));
		return points;
	}

	@Override
	protected boolean isGraphicalSupplementSelectable(PEGraphicalSupplement graphicalSupplement) {
		// The active-state graphic is never selectable by itself; other supplements use the
		// inherited rule.
		if(graphicalSupplement instanceof PEGraphicalSupplementGUIRadioButtonActive)
			return false;
		else {
			return super.isGraphicalSupplementSelectable(graphicalSupplement);
		}
	}

	@Override
	public boolean provideAppearancesFor(PEPlanObject child) {
		if(child instanceof PEGraphicalSupplementGUIRadioButtonActive)
			return true;
		else {
			return super.provideAppearancesFor(child);
		}
	}

	public List<IHandleLine> getLineHandles() {
		// The returned empty list is immutable, so callers cannot add line handles to it.
		return Collections.emptyList();
	}

	@Override
	public List<IHandle> getPointHandlesFor(PEPlanObject child) {
		// The loop appends to the list from super, so that list must accept additions.
		final List<IHandle> ret = super.getPointHandlesFor(child);
		
		for (int i = 0; i < child.getPMPointList().getPointCount(); i++) {
			// Adds one main diagonal handle per point of the child's point list, wired to this
			// part's view manager and feedback manager.
			ret.add(new HandlePointDiagonal(child, this.getPEPlan().getViewMgr(), this.getFeedbackManager(), child.getPMPointList().getPointRO(i), IHandle.TYPE_MAIN));
		}
		
		return ret;
	}
}
