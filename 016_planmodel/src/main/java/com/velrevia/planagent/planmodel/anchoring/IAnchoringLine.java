/*
 * An anchoring whose source is a line, reached through its source-line accessor.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringLine extends IAnchoring {

	public abstract IAnchoringSourceLine getAnchoringSourceLine();

}
