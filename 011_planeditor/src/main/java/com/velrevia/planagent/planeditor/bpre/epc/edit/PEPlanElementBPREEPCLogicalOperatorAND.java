/*
 * Edit part for an EPC AND connector. It installs the base policies and, in editor mode, the name
 * and comment roles, and it uses the outline as its edit figure. Its default comment area is a
 * fixed-width strip placed just right of the shape rather than over it. Its shortcut handles sit
 * on the left side and offer only an event and a function, using the operator variants of the
 * handle templates.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.bpre.epc.handles.EPCHandleTemplates;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.handles.HandleBar;
import com.velrevia.planagent.planeditor.handles.HandlePointCreatePlanElementStructure;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;

import java.util.List;

public class PEPlanElementBPREEPCLogicalOperatorAND extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	/**
	 * Width of the comment strip. Half of it sets the strip's top-centre point, so the strip spans
	 * exactly this width to the right of the shape.
	 */
	private static final double DEFAULT_WIDTH = 30.0;

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();

		// install the appropriate EditPolicies for the types of interaction we support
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

	@Override
	public PEFigure getEditFigure() {
		// default edit figure is the shape outline
		return getOutlineFigure();
	}

	@Override
	public Points getDefaultCommentArea() {
		com.velrevia.lib.geometry.Rectangle boundingBox = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		com.velrevia.lib.geometry.Point lowerRight = boundingBox.lowerRight;
		com.velrevia.lib.geometry.Point upperLeft = boundingBox.upperLeft;

		// p1 is the strip's top-centre: half a width right of the box's right edge, at the box's
		// top y. With upperLeft (100,50), lowerRight (140,90) and h() 40, p1 is (155,50).
		com.velrevia.lib.geometry.Point p1 = new com.velrevia.lib.geometry.Point(lowerRight.x + DEFAULT_WIDTH / 2.0, upperLeft.y);

		// Corners are added in order around the rectangle. For the example they are (140,50),
		// (170,50), (170,90) and (140,90), so the strip is flush with the right edge, 30 wide and
		// as tall as the shape.
		Points revisionAreaPoints = new Points();
		revisionAreaPoints.add(new com.velrevia.lib.geometry.Point(p1.x - DEFAULT_WIDTH / 2.0, p1.y));
		revisionAreaPoints.add(new com.velrevia.lib.geometry.Point(p1.x + DEFAULT_WIDTH / 2.0, p1.y));
		revisionAreaPoints.add(new com.velrevia.lib.geometry.Point(p1.x + DEFAULT_WIDTH / 2.0, p1.y + boundingBox.h()));
		revisionAreaPoints.add(new com.velrevia.lib.geometry.Point(p1.x - DEFAULT_WIDTH / 2.0, p1.y + boundingBox.h()));

		return revisionAreaPoints;
	}

	@Override
	protected void addShortcutCreationHandles(final List<IHandlePoint> pointHandles) {
		FeedbackManager feedbackManager = getFeedbackManager();

		EditMgr viewMgr = getPEPlan().getViewMgr();

		HandleBar verticalBar;
		// Unlike the function shape, the bar is on the left side and holds two handles, event then
		// function, built from the _OP templates with the flag set to true.
		verticalBar = new HandleBar(this, HandleBar.LEFT_SIDE);
		verticalBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, EPCHandleTemplates.EVENT_OP, true));
		verticalBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, EPCHandleTemplates.FUNCTION_OP, true));
		// Positions come from the bar relative to this edit part and are appended to the caller's
		// list, leaving its earlier entries in place.
		pointHandles.addAll(verticalBar.calculatePositionedHandles());
	}
}
