/*
 * Edit part for a sequence-diagram call, drawn by its outline figure. In editor mode it installs
 * name and comment editing policies, and in projector mode none. For children whose model is a
 * figure it gives handles only at the two ends: point handles on the first and last points, and
 * line handles on the first and last segments when their force is not FORCE_NONE. Middle points
 * and segments of a call line therefore get no handles. Its default comment area comes from
 * PMPlanElementUMLSDCall.
 */
package com.velrevia.planagent.planeditor.uml.sd.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;
import com.velrevia.planagent.planeditor.handles.HandleLine;
import com.velrevia.planagent.planeditor.handles.HandlePoint;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.implementation.PMLine;
import com.velrevia.planagent.planmodel.implementation.PMPoint;
import com.velrevia.planagent.planmodel.implementation.PMPointList;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDCallRO;
import com.velrevia.planagent.planmodel.uml.sd.implementation.PMPlanElementUMLSDCall;

import java.util.ArrayList;
import java.util.List;

/**
 *	Implementation of GEF UML Sequence Diagram Call Plan Element
 */
public class PEPlanElementUMLSDCall extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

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
		// Delegates to the model class's static suggestion for this call.
		return PMPlanElementUMLSDCall.calculateCommentAreaSuggestion((IPMPlanElementUMLSDCallRO) getPMPlanElement());
	}

	/**
	 *	@return List of IHandle	Handles
	 */
	public List<IHandle> getLineHandlesFor(PEPlanObject child) {
		if (child.getModel() instanceof IPMFigureRO) {

			final FeedbackManager feedbackManager = getFeedbackManager();

			PMLine pMLine;
			final PMPointList pointList = child.getPMPointList();
			// Sized for every segment, though at most two handles are ever added.
			final List<IHandle> handles = new ArrayList<IHandle>(pointList.getLineCount());

			pMLine = pointList.getLine(0);
			if (pMLine.getForce() != PMLine.FORCE_NONE) {
				handles.add(new HandleLine(child, getPEPlan().getViewMgr(), feedbackManager, pMLine, IHandle.TYPE_MAIN));
			}

			// With a single segment, index 0 and getLineCount() - 1 name the same line, so that
			// line can receive two handles.
			pMLine = pointList.getLine(pointList.getLineCount() - 1);
			if (pMLine.getForce() != PMLine.FORCE_NONE) {
				handles.add(new HandleLine(child, getPEPlan().getViewMgr(), feedbackManager, pMLine, IHandle.TYPE_MAIN));
			}

			return handles;
		}

		// Children whose model is not a figure keep the base class line handles.
		return super.getLineHandlesFor(child);
	}

	public List<IHandle> getPointHandlesFor(PEPlanObject child) {
		if (child.getModel() instanceof IPMFigureRO) {

			final FeedbackManager feedbackManager = getFeedbackManager();

			PMPoint point;
			final PMPointList pointList = child.getPMPointList();
			final List<IHandle> handles = new ArrayList<IHandle>(pointList.getPointCount());

			point = pointList.getPoint(0);
			// Endpoint handles are added without any force check, unlike the segment handles
			// above.
			handles.add(new HandlePoint(child, getPEPlan().getViewMgr(), feedbackManager, point, IHandle.TYPE_MAIN));

			// A line through points A, B, C, D yields handles on A and D only; with a single
			// point, both handles sit on it.
			point = pointList.getPoint(pointList.getPointCount() - 1);
			handles.add(new HandlePoint(child, getPEPlan().getViewMgr(), feedbackManager, point, IHandle.TYPE_MAIN));

			return handles;
		}

		return super.getPointHandlesFor(child);
	}
}
