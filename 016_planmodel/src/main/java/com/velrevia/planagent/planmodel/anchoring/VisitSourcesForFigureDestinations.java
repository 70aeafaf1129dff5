/*
 * Passes only end-point sources to the wrapped visitor and returns its result; non-end-point and
 * line sources return false without reaching it.
 */
package com.velrevia.planagent.planmodel.anchoring;

public class VisitSourcesForFigureDestinations implements IAnchoringTypedSourceVisitor {
	private final IAnchoringSourceVisitor visitor;

	public VisitSourcesForFigureDestinations(final IAnchoringSourceVisitor visitor) {
		this.visitor = visitor;
	}

	@Override
	public boolean visitSourceEndPoint(final IAnchoringSourcePoint sourceDescription) {
		return this.visitor.visit(sourceDescription);
	}

	/**
	 * Rejected here, whereas VisitSourcesAll forwards it.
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
