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
 * Moves an anchored point vertically onto the figure outline, keeping its x coordinate.
 */
public class KeepVerticalPositionOnFigureRouter extends AbstractSetPointRouter{


	public KeepVerticalPositionOnFigureRouter(){
		super(IAnchoringDestinationFigure.class);
	}


	@Override
	protected Point getTargetPosition(IAnchoringSourcePoint sourcePoint, IAnchoringDestination destination) {

		IAnchoringDestinationFigure destinationFigure = (IAnchoringDestinationFigure)destination;
		Point targetPoint = null;
			
		IAnchoringSourcePoint anchoringFromPoint = sourcePoint.getAnchoringSourceFromPoint();
		
		Point fromPoint = null;
		if (anchoringFromPoint != null) {
			fromPoint = anchoringFromPoint.getAnchoringSourcePosition();
		}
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
		// Points above the centre use ANGLE_270 and all others ANGLE_90, so the ray always heads
		// toward the figure's centre.
		if ( (toPointOld.y < destinationBounds.center().y) ) {
			direction = Direction.ANGLE_270;
		} else {
			direction = Direction.ANGLE_90;
		}
		

		
		/*		  
		 * If we have come out of the destination polygon, there is no fromPoint available anymore. So we 
		 * do a even intercept and will be shut out to the heading of <code>direction</code> in those cases. For this instance, we use
		 * the nearest point on the intercept object to the old point as target position.
		 * If we are still on the polygon we move point on to the line parallel to the y-axis through the point <code>toPointOld</code>.
		 */
		if ( fromPoint == null ) {					
			// A straight line, unlike a ray, also finds crossings behind the point. That lets a
			// point outside the figure be put back onto its outline.
			StraightLine interceptEven = new StraightLine(toPointOld, direction);
			
			Points points = interceptEven.getIntersectionPoints(polygon);
			targetPoint = points.getNearestPoint(toPointOld);

		} 

		else {
			Ray interceptRay = new Ray(toPointOld, direction);
			Points points = interceptRay.getIntersectionPoints(polygon);
			targetPoint = points.getNearestPoint(fromPoint);
			
		}

		return targetPoint;
	}
	
	protected boolean justElongatesForcedLines() {
		return false;
	}
}
