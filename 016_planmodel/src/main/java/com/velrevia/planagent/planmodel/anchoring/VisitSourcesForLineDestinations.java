/*
 * Passes only end-point sources to the wrapped visitor; non-end-point and line sources return
 * false, the same filtering as VisitSourcesForFigureDestinations.
 */
package com.velrevia.planagent.planmodel.anchoring;

public class VisitSourcesForLineDestinations implements IAnchoringTypedSourceVisitor {
	private final IAnchoringSourceVisitor visitor;

	public VisitSourcesForLineDestinations(final IAnchoringSourceVisitor visitor) {
		this.visitor = visitor;
	}

	@Override
	public boolean visitSourceEndPoint(final IAnchoringSourcePoint sourceDescription) {
		return this.visitor.visit(sourceDescription);
	}

	/**
	 * Non-end-point sources are rejected without calling the wrapped visitor.
	 */
	@Override
	public boolean visitSourceNoneEndPoint(final IAnchoringSourcePoint sourceDescription) {
		return false;
	}

	@Override
	public boolean visitSourceLine(final IAnchoringSourceLine sourceDescription) {
		return false;
	}
}
