package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Ray;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.StraightLine;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.routing.AbstractSetPointRouter;

/**
 * Moves an anchored point horizontally onto the figure outline, keeping its y coordinate.
 */
public class KeepHorizontalPositionOnFigureRouter extends AbstractSetPointRouter{


	public KeepHorizontalPositionOnFigureRouter(){
		super(IAnchoringDestinationFigure.class);
	}


	@Override
	protected Point getTargetPosition(IAnchoringSourcePoint sourcePoint, IAnchoringDestination destination) {

		IAnchoringDestinationFigure destinationFigure = (IAnchoringDestinationFigure)destination;
		Point targetPoint = null;
			
		// getAnchoringSourceFromPoint() may return null, in which case there is no from point.
		Point fromPoint = sourcePoint.getAnchoringSourceFromPoint() == null ? null
				: sourcePoint.getAnchoringSourceFromPoint().getAnchoringSourcePosition();
		Point toPointOld = sourcePoint.getAnchoringSourcePosition();
		
		/*
		 * If the destination offers no polygon, one is built from the corners of its position.
		 */
		Polygon polygon = destinationFigure.getAnchoringDestinationPositionAsPolygon();
		if ( polygon == null) {
			Corners corners = new Corners (destinationFigure.getAnchoringDestinationPosition(), 0.0);
			polygon = new Polygon( corners, destinationFigure.isAnchoringDestinationClosedDraw() );
		
		}
		Rectangle destinationBounds = polygon.getBounds(); 

		Direction direction;
		// The ray points toward the figure's horizontal centre, so from the left it heads at 0
		// degrees and otherwise at 180.
		if ( (toPointOld.x < destinationBounds.center().x) ) {
			direction = Direction.ANGLE_0;
		} else {
			direction = Direction.ANGLE_180;
		}
		

		
		/*		  
		 * If we have come out of the destination polygon, there is no fromPoint available anymore. So we 
		 * do a even intercept and will be shut out to the heading of <code>direction</code> in those cases. For this instance, we use
		 * the nearest point on the intercept object to the old point as target position.
		 * If we are still on the polygon we move point on to the line parallel to the x-axis through the point <code>toPointOld</code>.
		 */
		if ( fromPoint == null ) {					
			StraightLine interceptEven = new StraightLine(toPointOld, direction);
			
			// The full straight line also finds outline crossings behind the point, so a point
			// outside the figure is pulled back to the nearest edge.
			Points points = interceptEven.getIntersectionPoints(polygon);
			targetPoint = points.getNearestPoint(toPointOld);

		} 

		else {
			Ray interceptRay = new Ray(toPointOld, direction);
			Points points = interceptRay.getIntersectionPoints(polygon);
			// Among crossings, the one nearest the from point is chosen, which keeps the segment
			// short.
			targetPoint = points.getNearestPoint(fromPoint);
						
		}

		return targetPoint;
	}
	
	protected boolean justElongatesForcedLines() {
		return false;
	}
}
