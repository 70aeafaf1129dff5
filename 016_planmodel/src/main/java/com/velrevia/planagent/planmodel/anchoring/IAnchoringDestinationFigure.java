/*
 * A destination that is a whole figure, given as points and as a polygon, with a closed-draw flag
 * and a boxed width.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.polygon.Polygon;

public interface IAnchoringDestinationFigure extends IAnchoringDestination {
	public Points getAnchoringDestinationPosition();

	public boolean isAnchoringDestinationClosedDraw();

	public Polygon getAnchoringDestinationPositionAsPolygon();

	public Double getAnchoringDestinationWidth();

}
