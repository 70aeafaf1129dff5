/*
 * A point-sourced anchoring whose destination is a figure.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringPoint2Figure extends IAnchoringPoint {
	public IAnchoringDestinationFigure getAnchoringDestinationFigure();
}
