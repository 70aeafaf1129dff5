/*
 * A point-sourced anchoring whose destination is a point.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringPoint2Point extends IAnchoringPoint {

	public abstract IAnchoringDestinationPoint getAnchoringDestinationPoint();

}
