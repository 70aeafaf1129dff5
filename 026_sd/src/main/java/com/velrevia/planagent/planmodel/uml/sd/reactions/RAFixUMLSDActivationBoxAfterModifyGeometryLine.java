/*
 * Keeps an activation box's rectangle aligned with its vertical geometry line after that line
 * changes shape or is moved. Both entry points pass each figure to addFixActions. It acts only on
 * a line shape with role "geometryLine" whose plan element is an activation box, and adds nothing
 * for any other figure. For such a line it finds the box figure's upper-left and lower-right
 * corners and queues two point moves that center the box on the line's ends at the box's current
 * width. Callers get null instead of an empty iterator when nothing was queued.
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
import com.velrevia.planagent.planmodel.reactions.FigureMovements;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.IRAMoveFigure;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;
import com.velrevia.planagent.planmodel.uml.sd.access.readwrite.IPMPlanElementUMLSDActivationBoxRW;

import java.util.List;

public class RAFixUMLSDActivationBoxAfterModifyGeometryLine implements IRAChangeGeometryFigure, IRAMoveFigure {

	public ActionIterator createReactionsFigureGeometryChanged(IPMFigureRW figure, List<PositionAndPoint> oldGeometry, ActionContext actionContext) {

		// One figure produces at most two move actions, so a capacity of four is enough.
		PredeterminedActionIterator actions = new PredeterminedActionIterator(4);
		addFixActions(figure, actionContext, actions);
		
		// An empty result is handed back as null, the same as in the other entry point.
		if (actions.isEmpty()) {
			actions = null;
		}
		
		return actions;
	}

	public ActionIterator createReactionsFiguresMoved(FigureMovements figureMovements, ActionContext context) {
		// Capacity grows with the number of moved figures; figures that fail the checks in
		// addFixActions add no actions.
		PredeterminedActionIterator actions = new PredeterminedActionIterator(4*figureMovements.size());
		
		for (IPMFigureRW figure : figureMovements) {
			addFixActions(figure, context, actions);
		}
			
		if (actions.isEmpty()) {
			actions = null;
		}
		
		return actions;		
	}

	/**
	 * Aligns the box of an activation box with its geometry line, so that the
	 * box is centered horizontally on the line and spans it vertically.
	 */
	private void addFixActions(IPMFigureRW figure, ActionContext actionContext,
			PredeterminedActionIterator actions) {
		
		IPMFigureLineShapeRW geometryLine = null;
		
		// Each failing check clears route, and later checks are skipped once it is false, so the
		// cast below runs only after the instanceof test succeeded.
		boolean route = true;

		if (route && figure.getPlanElementRW() instanceof IPMPlanElementUMLSDActivationBoxRW == false) {
			route &= false;
		}

		if (route && figure instanceof IPMFigureLineShapeRW == false) {
			route &= false;
		}
		
		if (route) {
			IPMFigureLineShapeRW lineShape =  (IPMFigureLineShapeRW)figure;
			
			// Other line shapes of the same activation box do not trigger the fix; only the one
			// playing the "geometryLine" role does.
			if (!lineShape.getRole().equals("geometryLine")) {
				route &= false;
			}
			
			if (route) {
				geometryLine = lineShape;
			}
		}
		
		if (geometryLine != null) {
			IPMPlanElementUMLSDActivationBoxRW planElement = (IPMPlanElementUMLSDActivationBoxRW) geometryLine.getPlanElementRW();
			
			// Only the first two points are read, so the line must have at least two; their stored
			// order does not matter because of the swap below.
			Points linePoints = geometryLine.getPointListRW().getPoints();
			Point upperPoint = linePoints.get(0);
			Point lowerPoint = linePoints.get(1);
			
			// After the swap upperPoint has the smaller y; with points (50,200) and (50,100),
			// upperPoint becomes (50,100).
			if (upperPoint.y > lowerPoint.y) {
				Point t = upperPoint;
				upperPoint = lowerPoint;
				lowerPoint = t;
			}
			
			IPMPointListRW boxPoints = planElement.getBoxFigureRW().getPointListRW();
			IPMPointRW ul = null;
			IPMPointRW lr = null;
			
			// ul ends as the point with the smallest y, ties broken by smallest x; lr as the point
			// with the largest y, ties broken by largest x. The 1e-10 tolerance keeps rounding
			// noise from swapping corners. For the rectangle (10,0),(20,0),(20,30),(10,30) this
			// gives ul=(10,0) and lr=(20,30).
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
			
			// These hold only when the box has at least one point; with assertions off, an empty
			// point list fails on the null dereference in the next statement.
			assert lr != null : "lr is null";
			assert ul != null : "ul is null";
			
			// The width is taken before any move, so the box keeps it: width 10 with line ends
			// (50,100) and (50,300) moves ul to (45,100) and lr to (55,300).
			double width = lr.getPosition().x - ul.getPosition().x;
			
			
			boolean removeSourceAnchorings = false;
			
			// The vector runs from the corner's current position to its target, giving the
			// displacement the move action applies.
			GeoVector distanceToMove = new GeoVector(ul.getPosition(), new Point(upperPoint.x - width / 2, upperPoint.y));
			ACMovePoint movePointAction = ActionFactory.createACMovePoint(actionContext, ul, distanceToMove, removeSourceAnchorings);
			actions.addAction(movePointAction);

			distanceToMove = new GeoVector(lr.getPosition(), new Point(lowerPoint.x + width / 2, lowerPoint.y));
			movePointAction = ActionFactory.createACMovePoint(actionContext, lr, distanceToMove, removeSourceAnchorings);
			actions.addAction(movePointAction);
		}
	}
}
