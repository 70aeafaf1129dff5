/*
 * Finds where a source point's line, running from its from-point toward a point on the destination
 * figure chosen by the subclass, first meets the figure's outline. That meeting point becomes the
 * set-point router's target. By default only figure destinations pass the class check.
 */
package com.velrevia.planagent.planmodel.routing;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Ray;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;

public abstract class AbstractElongationToFigureRouter extends AbstractSetPointRouter {
	
	public AbstractElongationToFigureRouter() {
		super(IAnchoringDestinationFigure.class);
	}

	public AbstractElongationToFigureRouter(Class<? extends IAnchoringDestination> destinationClassToCheck) {
		super(destinationClassToCheck);
	}

	@Override
	protected Point getTargetPosition(IAnchoringSourcePoint sourcePoint, IAnchoringDestination destination) {
		// The cast holds because route only gets here when the destination is an instance of the
		// class given to the constructor, so that class must be a figure type.
		IAnchoringDestinationFigure destinationFigure = (IAnchoringDestinationFigure) destination;
		Point targetPoint=null;
		final Point fromPoint = sourcePoint.getAnchoringSourceFromPoint().getAnchoringSourcePosition();
		final Point toPointOld = getFigurePoint(sourcePoint, destinationFigure);
		final Point fromPointForced;
		
		// Forcing moves the start onto the target's row or column. Example: from (2,5) with figure
		// point (10,8), horizontal force gives start (2,8), so the ray runs along x.
		if (sourcePoint.getForce() == IAnchoringSourcePoint.FORCE_HORIZONTAL) {
			fromPointForced = new Point(fromPoint.x, toPointOld.y);
		} else if (sourcePoint.getForce() == IAnchoringSourcePoint.FORCE_VERTICAL) {
			fromPointForced = new Point(toPointOld.x, fromPoint.y);
		} else {
			fromPointForced = fromPoint; 
		}
		final Direction direction = new GeoVector(fromPointForced, toPointOld).getDirection();
		// Without a direction no ray is cast and null is returned.
		if(direction != null) {
			Polygon polygon = destinationFigure.getAnchoringDestinationPositionAsPolygon();
			// With no ready-made polygon, one is built from the destination's corner positions,
			// honouring its closed-draw flag.
			if (polygon == null) {
				Corners corners = new Corners(destinationFigure.getAnchoringDestinationPosition(), 0);
				polygon = new Polygon(corners, destinationFigure.isAnchoringDestinationClosedDraw());
			}
			Ray interceptRay = new Ray(fromPointForced, direction);

			// A start inside the figure has no outline crossing to aim for, so the target stays
			// null.
			if (polygon.hasBeenHit(fromPointForced,0)) {
				// fromPoint is inside the polygon -> there are no intersection points
			} else {
				Points points = interceptRay.getIntersectionPoints(polygon);
				// The intersection nearest the start is the first point where the ray crosses the
				// outline.
				targetPoint = points.getNearestPoint(fromPointForced);
			}
		}
		// Null tells AbstractSetPointRouter to produce no move.
		return targetPoint;
	}
	
	protected abstract Point getFigurePoint(IAnchoringSourcePoint sourcePoint, IAnchoringDestination destination);
}
