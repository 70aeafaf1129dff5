/*
 * Callback with one method per source kind; both point kinds share one parameter type, so the
 * method chosen carries the end or non-end distinction.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringTypedSourceVisitor {
	public boolean visitSourceEndPoint(IAnchoringSourcePoint sourceDescription);

	public boolean visitSourceNoneEndPoint(IAnchoringSourcePoint sourceDescription);

	public boolean visitSourceLine(IAnchoringSourceLine sourceDescription);
}
