/*
 * A destination that is a single line, given as a plain line and as a polygon line, with a boxed
 * width.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.polygon.PolygonLine;

public interface IAnchoringDestinationLine extends IAnchoringDestination {
	public Line getAnchoringDestinationPosition();

	public PolygonLine getAnchoringDestinationPositionOnPolygon();

	public Double getAnchoringDestinationWidth();
}
