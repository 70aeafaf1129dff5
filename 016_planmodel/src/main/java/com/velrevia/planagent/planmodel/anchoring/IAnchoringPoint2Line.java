/*
 * A point-sourced anchoring whose destination is a line.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringPoint2Line extends IAnchoringPoint {

	public abstract IAnchoringDestinationLine getAnchoringDestinationLine();

}
