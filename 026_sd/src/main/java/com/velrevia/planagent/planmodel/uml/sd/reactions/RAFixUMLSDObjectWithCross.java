/*
 * Keeps an object's cross marker on the end point of its lifeline. It reacts when the lifeline
 * changes geometry, when it is moved, and when an anchoring is created whose source figure is the
 * lifeline. All three entry points pass the figure to addFixActions. That method acts only on a
 * line shape with role "lifeline" whose plan element is an object that has a marker supplement,
 * and then queues one move of the marker's first point onto the lifeline end point. Null is
 * returned when nothing was queued.
 */
package com.velrevia.planagent.planmodel.uml.sd.reactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementMarkerRW;
import com.velrevia.planagent.planmodel.reactions.FigureMovements;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.IRACreateAnchoring;
import com.velrevia.planagent.planmodel.reactions.IRAMoveFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;
import com.velrevia.planagent.planmodel.uml.sd.access.readwrite.IPMPlanElementUMLSDObjectRW;

import java.util.List;

public class RAFixUMLSDObjectWithCross implements IRAChangeGeometryFigure, IRAMoveFigure, IRACreateAnchoring {

	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext actionContext) {

		// At most one action is added per figure.
		PredeterminedActionIterator actions = new PredeterminedActionIterator(4);
		addFixActions(figure, actionContext, actions);
		
		if (actions.isEmpty()) {
			actions = null;
		}
		
		return actions;
	}

	public ActionIterator createReactionsFiguresMoved(FigureMovements figureMovements, ActionContext context) {
		// Capacity grows with the number of moved figures; those that aren't object lifelines
		// contribute nothing.
		PredeterminedActionIterator actions = new PredeterminedActionIterator(4*figureMovements.size());
		
		for (IPMFigureRW figure : figureMovements) {
			addFixActions(figure, context, actions);
		}
			
		if (actions.isEmpty()) {
			actions = null;
		}
		
		return actions;		
	}

	public ActionIterator createReactionsAnchoringCreated(IAnchoring createdAnchoring, ActionContext context) {
		// The anchoring source's figure is cast to read-write; if it is not a lifeline, the checks
		// in addFixActions drop it.
		IPMFigureRW figure = (IPMFigureRW) createdAnchoring.getAnchoringSource().getAnchoringFigure();

		PredeterminedActionIterator actions = new PredeterminedActionIterator(4);
		addFixActions(figure, context, actions);
		
		if (actions.isEmpty()) {
			actions = null;
		}
		
		return actions;
	}
	
	/**
	 * Moves the cross marker of an object to the end point of its lifeline.
	 */
	private void addFixActions(IPMFigureRW figure, ActionContext actionContext,
			PredeterminedActionIterator actions) {
		
		IPMFigureLineShapeRW lifeline = null;
		
		// Each failing check clears route, so the cast below happens only after the instanceof
		// test succeeded.
		boolean route = true;

		if (route && figure.getPlanElementRW() instanceof IPMPlanElementUMLSDObjectRW == false) {
			route &= false;
		}

		if (route && figure instanceof IPMFigureLineShapeRW == false) {
			route &= false;
		}
		
		if (route) {
			IPMFigureLineShapeRW lineShape =  (IPMFigureLineShapeRW)figure;
			
			if (!lineShape.getRole().equals("lifeline")) {
				route &= false;
			}
			
			if (route) {
				lifeline = lineShape;
			}
		}
		
		if (lifeline != null) {
			// The plan element is fetched from figure, which is the same object as lifeline at
			// this point.
			IPMPlanElementUMLSDObjectRW object = (IPMPlanElementUMLSDObjectRW)figure.getPlanElementRW();
			IPMGraphicalSupplementMarkerRW cross = object.getMarkerSupplementRW();
			
			// An object without a marker needs no fix.
			if (cross != null) {
				boolean removeSourceAnchorings = false;
				// The displacement runs from the marker's first point to the lifeline end point.
				// For example, a marker at (40,300) and an end point at (40,350) give (0,50).
				GeoVector distanceToMove= new GeoVector(cross.getPointListRW().getPointRW(0).getPosition(), object.getLifeLineEndPointRW().getPosition());
				ACMovePoint movePointAction = ActionFactory.createACMovePoint(actionContext, cross.getPointListRW().getPointRW(0), distanceToMove, removeSourceAnchorings);
				actions.addAction(movePointAction);
			}
		}
	}
}
