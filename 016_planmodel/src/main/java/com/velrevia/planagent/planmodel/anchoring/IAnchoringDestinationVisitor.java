/*
 * Callback for one destination of any kind, returning a boolean to its caller.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringDestinationVisitor {
	public boolean visit(IAnchoringDestination destinationDescription);
}
