/*
 * Repositions a call's comment box and found/lost message marker after the call's outline changes
 * geometry. addFixActions accepts only a line shape with role "outline" whose plan element is a
 * call. If a comment exists, its upper-left and lower-right corners move to corners of the area
 * computed by PMPlanElementUMLSDCall.calculateCommentAreaSuggestion. If a marker exists, its first
 * point moves 1.2 units beyond the outline's start or end, along the line from the first to the
 * last outline point. The two parts are independent, so up to three moves are queued, and null is
 * returned when none are.
 */
package com.velrevia.planagent.planmodel.uml.sd.reactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACMovePoint;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementMarkerRW;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDCallRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readwrite.IPMPlanElementUMLSDCallRW;
import com.velrevia.planagent.planmodel.uml.sd.implementation.PMPlanElementUMLSDCall;

import java.util.List;

public class RAFixUMLSDCallCommentAfterModifyEdge implements IRAChangeGeometryFigure {

	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext actionContext) {

		// At most three actions are added: two for the comment corners and one for the marker.
		PredeterminedActionIterator actions = new PredeterminedActionIterator(4);
		addFixActions(figure, actionContext, actions);
		
		if (actions.isEmpty()) {
			actions = null;
		}
		
		return actions;
	}

	/**
	 * Moves the comment area and the found/lost message marker of a call so that
	 * they follow its outline.
	 */
	private void addFixActions(IPMFigureRW figure, ActionContext actionContext, PredeterminedActionIterator actions) {
		
		IPMFigureLineShapeRW edge = null;
		
		boolean route = true;

		if (route && figure.getPlanElementRW() instanceof IPMPlanElementUMLSDCallRW == false) {
			// Each failing check clears route, so the cast below runs only after the instanceof
			// test succeeded.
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
			IPMPlanElementUMLSDCallRW planElement = (IPMPlanElementUMLSDCallRW) edge.getPlanElementRW();
			
			if (planElement.getCommentRW() != null) {
				// Points 0 and 2 of the suggestion are used as opposite corners, so the suggestion
				// must hold at least three points.
				Points suggestion = PMPlanElementUMLSDCall.calculateCommentAreaSuggestion((IPMPlanElementUMLSDCallRO) planElement);
				Point newUL = suggestion.get(0);
				Point newLR = suggestion.get(2);
				
				IPMPointListRW boxPoints = planElement.getCommentRW().getPointListRW();
				IPMPointRW ul = null;
				IPMPointRW lr = null;
				
				// Corner search: ul ends as the point with the smallest y (ties broken by smaller
				// x) and lr as the point with the largest y (ties broken by larger x). The 1e-10
				// tolerance keeps rounding noise from switching corners.
				for (int i=0; i<boxPoints.getPointCount(); i++) {
					IPMPointRW currentPoint = boxPoints.getPointRW(i);
					
					if (ul == null) {
						ul = currentPoint;
					} else if (currentPoint.getPosition().y + 1e-10 < ul.getPosition().y) {
						//currentPoint is more top (has smaller y) than ul
						ul = currentPoint;
					} else if (Geo.equals(currentPoint.getPosition().y, ul.getPosition().y) && currentPoint.getPosition().x - 1e-10 < ul.getPosition().x) {
						//currentPoint has identical y as ul, but current point is more left (has smaller x) than ul
						ul = currentPoint;
					}
					
					if (lr == null) {
						lr = currentPoint;
					} else if (currentPoint.getPosition().y - 1e-10 > lr.getPosition().y) {
						//currentPoint is lower (has larger y) than lr
						lr = currentPoint;
					} else if (Geo.equals(currentPoint.getPosition().y, lr.getPosition().y) && currentPoint.getPosition().x - 1e-10 > lr.getPosition().x) {
						//currentPoint has identical y as lr, but current point is more right (has larger x) than lr
						lr = currentPoint;
					}
				}
				
				boolean removeSourceAnchorings = false;
				// These hold only if the comment has at least one point; with assertions off, an
				// empty point list fails on the null dereference below.
				assert lr != null : "lr is null";
				assert ul != null : "ul is null";				
				
				// Each vector runs from a corner's current position to its suggested position,
				// giving the displacement to apply.
				GeoVector distanceToMove = new GeoVector(ul.getPosition(), newUL);
				ACMovePoint movePointAction = ActionFactory.createACMovePoint(actionContext, ul, distanceToMove, removeSourceAnchorings);
				actions.addAction(movePointAction);

				distanceToMove = new GeoVector(lr.getPosition(), newLR);
				movePointAction = ActionFactory.createACMovePoint(actionContext, lr, distanceToMove, removeSourceAnchorings);
				actions.addAction(movePointAction);
			}
			
			
			// This part runs regardless of whether a comment was handled above.
			if (planElement.getMarkerSupplementRW() != null) {
				
				IPMGraphicalSupplementMarkerRW markerSuppl = planElement.getMarkerSupplementRW();
				IPMPointRW originPoint = markerSuppl.getPointListRW().getPointRW(0);
				Point point = null;
					
				// Only the first and last outline points set the direction, and bends in between
				// are ignored. For an outline from (0,0) to (100,0), a found message marker goes
				// to (-1.2,0), before the start.
				if (markerSuppl.getRole().equals("foundmessage")) {
					
					Point startPoint = edge.getPointListRW().getPointRW(0).getPosition();
					GeoVector dir = new GeoVector(startPoint, edge.getPointListRW().getPointRW(edge.getPointListRW().getPointCount() - 1).getPosition());
					point = startPoint.movePoint(dir.turn180().scaleToLength(1.2));
					
				} else if (markerSuppl.getRole().equals("lostmessage")) {
					
					// For the same outline (0,0) to (100,0), a lost message marker goes to
					// (101.2,0), past the end.
					Point endPoint = edge.getPointListRW().getPointRW(edge.getPointListRW().getPointCount() - 1).getPosition();
					GeoVector dir = new GeoVector(edge.getPointListRW().getPointRW(0).getPosition(), endPoint);
					point = endPoint.movePoint(dir.scaleToLength(1.2));
					
				}

				// For a marker role other than the two handled, point stays null and this
				// assertion fails when assertions are enabled.
				assert point != null;
				boolean removeSourceAnchorings = false;
				GeoVector distanceToMove = new GeoVector(originPoint.getPosition(), point);
				ACMovePoint movePointAction = ActionFactory.createACMovePoint(actionContext, originPoint, distanceToMove, removeSourceAnchorings);
				actions.addAction(movePointAction);
			}

		}
	}
}
