/*
 * A source that is a line, given as a plain line and as a polygon line, with a boxed width.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.polygon.PolygonLine;

public interface IAnchoringSourceLine extends IAnchoringSource {
	public Line getAnchoringSourcePosition();

	public PolygonLine getAnchoringSourcePositionOnPolygon();

	public Double getAnchoringSourceWidth();


}
