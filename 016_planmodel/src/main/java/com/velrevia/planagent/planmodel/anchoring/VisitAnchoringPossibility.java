/*
 * Callback for one source paired with one destination, returning a boolean.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface VisitAnchoringPossibility {
	public boolean visit(IAnchoringSource source, IAnchoringDestination destination);
}
