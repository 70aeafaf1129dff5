/*
 * Callback for one source of any kind, returning a boolean to its caller.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringSourceVisitor {
	public boolean visit(IAnchoringSource sourceDescription);
}
