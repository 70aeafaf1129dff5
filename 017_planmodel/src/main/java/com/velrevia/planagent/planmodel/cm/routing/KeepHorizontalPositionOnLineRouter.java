/*
 * Finds where an anchored source point lands on a destination line when it is pushed from its old
 * position along a ray parallel to the x-axis. getTargetPosition supplies this target to the base
 * set-point router. It returns null without a from point, and when present it prefers the line's
 * polygon outline (start arc, middle line, end arc) over the bare line.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.lib.geometry.Arc;
import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Ray;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.PolygonLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.routing.AbstractSetPointRouter;

public class KeepHorizontalPositionOnLineRouter extends AbstractSetPointRouter{


	public KeepHorizontalPositionOnLineRouter(){
		super(IAnchoringDestinationLine.class);
	}


	@Override
	protected Point getTargetPosition(IAnchoringSourcePoint sourcePoint, IAnchoringDestination destination) {

		IAnchoringDestinationLine destinationFigure = (IAnchoringDestinationLine)destination;
		Point targetPoint = null;
			
		Point fromPoint = sourcePoint.getAnchoringSourceFromPoint() != null ? sourcePoint.getAnchoringSourceFromPoint().getAnchoringSourcePosition() : null;
		Point toPointOld = sourcePoint.getAnchoringSourcePosition();
		
		
		/*		  
		 * Without a fromPoint no target position is calculated. Otherwise the point is moved along the
		 * line parallel to the x-axis through the point <code>toPointOld</code> onto the destination line;
		 * of several intercept points the one nearest to the fromPoint is used.
		 */
		if ( fromPoint != null ) {
			Line line = destinationFigure.getAnchoringDestinationPosition();
			Rectangle destinationBounds = line.getBounds(); 

			// The ray points toward the centre of the line's bounds: an old x of 2 with a centre x
			// of 10 gives ANGLE_0, and an old x of 10 or more gives ANGLE_180.
			Direction direction;
			if ( (toPointOld.x < destinationBounds.center().x) ) {
				direction = Direction.ANGLE_0;
			} else {
				direction = Direction.ANGLE_180;
			}
			
			Ray interceptRay = new Ray(toPointOld, direction);
			
			PolygonLine polygonLine = destinationFigure.getAnchoringDestinationPositionOnPolygon();
			
			// Each outline part is optional; arcs may add several intercepts and the middle line
			// at most one, and all of them compete for nearest to the from point.
			if ( polygonLine != null ) {
				Points points = new Points(5);
			
				Arc startArc = polygonLine.getStartArc();
				if ( startArc != null ) {
					points.addAll(interceptRay.getInterceptPoints(startArc));
				}
			
				Line middleLine = polygonLine.line;
				if ( middleLine != null ) {
					Point point = interceptRay.getInterceptPoint(middleLine);
					if ( point != null ) {
						points.add(point);
					}
				}
			
				Arc endArc = polygonLine.getEndArc();
				if ( endArc != null ) {
					points.addAll(interceptRay.getInterceptPoints(endArc));
				}
				
				targetPoint = points.getNearestPoint(fromPoint);
			} else {
				// Without an outline, only the bare line is intersected, and a ray that misses it
				// can leave the target null, as the middle-line check above allows.
				targetPoint = interceptRay.getInterceptPoint(line);
			}
		}

		return targetPoint;
	}
	
	protected boolean justElongatesForcedLines() {
		return false;
	}
}
