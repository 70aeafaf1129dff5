/*
 * Keeps the middle segment of a four-point call outline at a fixed distance to the right of the
 * call's two end points after the outline changes geometry. addFixActions accepts only a line
 * shape with role "outline" whose plan element is a call. It takes the larger x of points 0 and 3,
 * adds LENGTH_TO_ENFORCE, and queues one horizontal move of the line reached through point 1 onto
 * that x. Outlines with any other point count produce no action, and an empty result is returned
 * as null.
 */
package com.velrevia.planagent.planmodel.uml.sd.reactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDCallRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readwrite.IPMPlanElementUMLSDCallRW;

import java.util.List;

public class RAFixUMLSDCallAfterModifyEdge implements IRAChangeGeometryFigure {

	/**
	 * Horizontal distance, in plan coordinates, between the rightmost end point and the moved
	 * segment.
	 */
	private static final double LENGTH_TO_ENFORCE = 10.0;

	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext actionContext) {

		// At most one line move is added.
		PredeterminedActionIterator actions = new PredeterminedActionIterator(2);
		addFixActions(figure, actionContext, actions);
		
		if (actions.isEmpty()) {
			actions = null;
		}
		
		return actions;
	}

	/**
	 * For a call drawn with four points, moves the middle segment so that it lies
	 * LENGTH_TO_ENFORCE right of the rightmost of the first and last point.
	 */
	private void addFixActions(IPMFigureRW figure, ActionContext actionContext, PredeterminedActionIterator actions) {
		
		IPMFigureLineShapeRW edge = null;
		
		boolean route = true;

		if (route && figure.getPlanElementRW() instanceof IPMPlanElementUMLSDCallRW == false) {
			// Each failing check clears route, so the cast below runs only once the instanceof
			// test has succeeded.
			route &= false;
		}

		if (route && figure instanceof IPMFigureLineShapeRW == false) {
			route &= false;
		}
		
		if (route) {
			IPMFigureLineShapeRW lineShape =  (IPMFigureLineShapeRW)figure;
			
			if (!lineShape.getRole().equals("outline")) {
				route &= false;
			}
			
			if (route) {
				edge = lineShape;
			}
		}
		
		if (edge != null) {
			// The plan element is read through its read-only interface; the write access needed
			// for the move comes from casting the line itself.
			IPMPlanElementUMLSDCallRO planElement = (IPMPlanElementUMLSDCallRO) edge.getPlanElementRW();
			
			// Outlines with any other number of points are left as they are.
			if (planElement.getOutlineFigureLineShapeRO().getPointListRO().getPointCount() == 4) {
				
				IPMPointRO point0 = planElement.getOutlineFigureRO().getPointListRO().getPointRO(0);
				IPMPointRO point1 = planElement.getOutlineFigureRO().getPointListRO().getPointRO(1);
				IPMPointRO point3 = planElement.getOutlineFigureRO().getPointListRO().getPointRO(3);
				
				// The line is taken from point 1, and its current x is read from point 1 as well.
				IPMLineRO lineToMove = point1.getLine2ndRO();
				double wishedX1 = point0.getPosition().x + LENGTH_TO_ENFORCE;
				double wishedX2 = point3.getPosition().x + LENGTH_TO_ENFORCE;
				// Example: point0.x=100 and point3.x=120 give 110 and 130, so forcedX=130. If
				// point1.x is 160, delta is -30 and the segment is pulled left, so the gap is held
				// exactly rather than kept as a minimum.
				double forcedX = Math.max(wishedX1, wishedX2);
				double currentX = point1.getPosition().x;
				
				double delta = forcedX - currentX;
				
				boolean removeSourceAnchorings = false;
				
				// Only x changes; the segment keeps its vertical position.
				GeoVector distanceToMove= new GeoVector(delta, 0.00);
				Action moveLineAction = ActionFactory.createACMoveLine(actionContext, (IPMLineRW)lineToMove, distanceToMove, removeSourceAnchorings);
				actions.addAction(moveLineAction);
				
			}
			
		}
	}
}
