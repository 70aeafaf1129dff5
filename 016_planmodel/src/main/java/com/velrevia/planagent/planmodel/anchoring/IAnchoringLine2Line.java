/*
 * An anchoring with a line destination; it extends IAnchoring directly, not IAnchoringLine.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringLine2Line extends IAnchoring {

	public abstract IAnchoringDestinationLine getAnchoringDestinationLine();

}
