/*
 * An anchoring whose source is a point; the parent of the point-to-figure, point-to-line and
 * point-to-point anchorings.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringPoint extends IAnchoring {

	public abstract IAnchoringSourcePoint getAnchoringSourcePoint();

}
