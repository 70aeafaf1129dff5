/*
 * Edit part for a sequence-diagram object made of an outline figure plus a life line child figure.
 * In editor mode it installs name and comment editing policies. It also adds outline and line
 * handles for the outline figure, and point handles for the life line, to those of its base class.
 * The life line is found among the children by its model role "lifeline". Every life line point
 * except the model's life line start point gets a handle owned by this element, and the default
 * comment area is the bounding box of the outline figure's points.
 */
package com.velrevia.planagent.planeditor.uml.sd.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.handles.HandlePoint;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planeditor.handles.IHandleLine;
import com.velrevia.planagent.planeditor.handles.IHandleOutline;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMPoint;
import com.velrevia.planagent.planmodel.implementation.PMPointList;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDObjectRO;
import com.velrevia.planagent.planmodel.uml.sd.implementation.PMPlanElementUMLSDObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;

/**
 *	Implementation of GEF UML Sequence Diagram Object Plan Element
 */
public class PEPlanElementUMLSDObject extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement{

	protected void createEditPolicies() {
		super.createEditPolicies();

		// Same policy setup as the other sequence-diagram elements: three editing policies in
		// editor mode, none in projector mode, and an assertion for any other mode.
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

	protected IPMPlanElementUMLSDObjectRO getPMPlanElementUMLSDObject() {
		return (IPMPlanElementUMLSDObjectRO) getPMPlanElement();
	}

	public PEFigure getEditFigure() {
		PEFigure editFigure = null;
		// Without an outline figure in the model, the result is null.
		IPMFigureRO modelFigure = getPMPlanElementUMLSDObject().getOutlineFigureRO();

		if (modelFigure != null) {
			editFigure = (PEFigure) getPEPlanEditPart(modelFigure);
		}

		return editFigure;
	}

	public List<IHandleOutline> getOutlineHandles() {
		List<IHandleOutline> handles = new ArrayList<IHandleOutline>(1);

		if (getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			PEFigure outline = getEditFigure();
			handles.addAll((List) getOutlineHandlesFor(outline));
		}
		return handles;
	}

	protected boolean isLifeLineFigure(EditPart editPart){
		// Only PMFigure models are checked, and a child counts as the life line purely because its
		// role string is "lifeline".
		if (editPart.getModel() instanceof PMFigure){
			if(((PMFigure) editPart.getModel()).getRole().equals("lifeline")){
				return true;
			}
		}
		return false;
	}

	private PEFigure getLifeLine(){
		// Returns the first matching child in getChildren() order, or null when no child has the
		// lifeline role.
		Iterator i = getChildren().iterator();
		while(i.hasNext()){
			EditPart child = (EditPart) i.next();
			if(isLifeLineFigure(child)){
				return (PEFigure) child;
			}
		}
		return null;
	}

	/**
	 *	@return List of IHandlePoint	PointHandles
	 */
	public List<IHandlePoint> getPointHandles() {
		List<IHandlePoint> handles = super.getPointHandles();

		if (getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			PEFigure lifeline = getLifeLine();
			handles.addAll(getLifeLinePointHandles(lifeline));
		}
		return handles;
	}

	private List<IHandlePoint> getLifeLinePointHandles(PEFigure edge) {
		PMPoint point;
		FeedbackManager feedbackManager = getFeedbackManager();
		PMPointList pointList = edge.getPMPointList();
		// Every point equal to this start point is skipped: for a life line S, M, E, handles go on
		// M and E only.
		PMPoint xPoint = ((PMPlanElementUMLSDObject) getPMPlanElement()).getLifeLineStartPoint();

		List<IHandlePoint> handles = new ArrayList<IHandlePoint>(pointList.getPointCount());

		// every point of the life line except its start point gets a handle
		for (int i = 0; i < pointList.getPointCount(); i++) {
			point = pointList.getPoint(i);
			if (!xPoint.equals(point)) {
				// The handles are owned by this object edit part rather than by the life line
				// figure passed in.
				handles.add(new HandlePoint(this, getPEPlan().getViewMgr(), feedbackManager, point, IHandle.TYPE_MAIN));
			}
		}

		return handles;
	}

	/**
	 *	@return List of IHandleLine	LineHandles
	 */
	public List<IHandleLine> getLineHandles() {
		List<IHandleLine> handles = super.getLineHandles();

		if (getPEPlan().getMode() == IPlanEditorExtension.WORKINGMODE_EDITOR) {
			PEFigure outline = getEditFigure();
			// Line handles come from the outline figure, not from the life line.
			handles.addAll((List) getLineHandlesFor(outline));
		}
	
		return handles;
	}

	public Points getDefaultCommentArea() {
		// Bounds of all outline points: (0,0), (5,0) and (5,3) give a rectangle from (0,0) to
		// (5,3).
		Rectangle bounds = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		return bounds.toPoints();
	}
}
