/*
 * Routes an anchored point onto a destination figure by moving the whole plan element that owns
 * the point. If the routing parameters report a displacement for the destination figure, the plan
 * element moves by that same vector. Otherwise the point is projected onto the nearest side of the
 * destination's outline polygon. The returned iterator holds at most one
 * ACMovePlanElementStructure and is empty rather than null when nothing moves.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.StraightLine;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.geometry.polygon.PolygonLine;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ACMovePlanElementStructure;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.routing.AbstractRouter;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;

import java.util.Collections;

public class SetPointOnFigureRouter extends AbstractRouter {
	
	public SetPointOnFigureRouter(){
		// Declares the source and destination interfaces this router accepts; the casts in
		// routeWhenClassesAreChecked depend on that check.
		super(IAnchoringSourcePoint.class, IAnchoringDestinationFigure.class);
	}
	
	public ActionIterator routeWhenClassesAreChecked(IAnchoringSource source,
			IAnchoringDestination destination, ActionContext actionContext, IRoutingParameters routingParameters,
			IRoutingManager routingManger) {
			
		IAnchoringSourcePoint src = (IAnchoringSourcePoint) source;
		
		IPMPlanElementRO pe = src.getAnchoringFigure().getPlanElementRO();
		PredeterminedActionIterator actions = new PredeterminedActionIterator(1);
		
		// A non-null vector means the destination figure is moved in the same operation, so the
		// point simply follows it, and a zero vector adds no action.
		GeoVector distanceOfTargetFigure = routingParameters.getDistanceWhenFiguresAreMoved((IPMFigureRW) destination.getAnchoringFigure());
		
		if(distanceOfTargetFigure == null) {
			IAnchoringDestinationFigure dest = (IAnchoringDestinationFigure)destination; 
				
			Polygon polygon = dest.getAnchoringDestinationPositionAsPolygon();
		 	
			// When there is no polygon shape, the destination's corner positions form one, closed
			// or open according to how the destination is drawn.
			if(polygon == null) {
				Corners corners = new Corners(dest.getAnchoringDestinationPosition(), 0.0);
		 		polygon = new Polygon(corners, dest.isAnchoringDestinationClosedDraw());
		 	}
			
			double distance = Double.POSITIVE_INFINITY;
			PolygonLine closestLine = null;
			
			
			// round all points to minimize numeric errors for temp. polygon
			Corners tmp = new Corners(polygon.getPointsApproximated(), 0.0);
			// replace polygon for following calculations
			polygon = new Polygon(tmp,polygon.isClosed());
			
			// an open polygon has one line less than corner points
			int count = polygon.getPolygonCornerPointCount();
			// An open polygon with n corners has n-1 sides and a closed one has n; for example, 4
			// corners give 3 or 4 sides.
			count -= (polygon.isClosed() ? 0 : 1);
			// find closest line segment
			for (int i = 0; i < count; i++) {
				PolygonLine line = polygon.getPolygonLine(i);
				double newDistance = line.getDistanceToBorder(src.getAnchoringSourcePosition());
				// The first side is always taken, and after that only strictly closer ones. A
				// distance of zero means the point already lies on the outline, which ends the
				// search and adds no action.
				if(closestLine == null || newDistance < distance) {
					closestLine = line;
					distance = newDistance;
				}
				if(Geo.isZero(distance)) {
					break;
				}
			}

			// move the source point onto the perpendicular foot on the closest line
			if(!Geo.isZero(distance)) {
				assert(closestLine!=null):"no closest line found";
				assert(closestLine.line!=null):"closest line has no line object";
				// The target is the foot of the perpendicular from the source point onto the
				// straight line through the closest side, and the whole plan element is moved by
				// the vector to it.
				StraightLine closestStriaghtLine = new StraightLine(closestLine.line);
				Point target = closestStriaghtLine.getPerpendicular(src.getAnchoringSourcePosition()).getInterceptPoint(closestStriaghtLine);
				ACMovePlanElementStructure moveFigure = new ACMovePlanElementStructure(actionContext, Collections.singletonList(pe), new GeoVector(src.getAnchoringSourcePosition(),target), false);
				actions.addAction(moveFigure);
			}
		} else if (!distanceOfTargetFigure.isZero()) {
			
			ACMovePlanElementStructure movePE = new ACMovePlanElementStructure(actionContext, Collections.singletonList(pe), distanceOfTargetFigure, false);
            actions.addAction(movePE);
		}
		return actions;
	}
}
