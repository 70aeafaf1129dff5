/*
 * A destination that is a single point, given as a plain point and as a polygon corner, with a
 * boxed width.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.polygon.PolygonCorner;

public interface IAnchoringDestinationPoint extends IAnchoringDestination {
	public Point getAnchoringDestinationPosition();

	public PolygonCorner getAnchoringDestinationPositionOnPolygon();

	public Double getAnchoringDestinationWidth();

}
