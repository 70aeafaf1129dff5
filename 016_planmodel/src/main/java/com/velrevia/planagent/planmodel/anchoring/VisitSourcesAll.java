/*
 * Adapts an untyped source visitor to the typed one: end-point, non-end-point and line sources are
 * all passed to the wrapped visitor, and its result is returned.
 */
package com.velrevia.planagent.planmodel.anchoring;

public class VisitSourcesAll implements IAnchoringTypedSourceVisitor {
	/**
	 * Not null-checked; a null visitor fails on the first visit.
	 */
	private final IAnchoringSourceVisitor visitor;

	public VisitSourcesAll(final IAnchoringSourceVisitor visitor) {
		this.visitor = visitor;
	}

	@Override
	public boolean visitSourceEndPoint(final IAnchoringSourcePoint sourceDescription) {
		return this.visitor.visit(sourceDescription);
	}

	@Override
	public boolean visitSourceNoneEndPoint(final IAnchoringSourcePoint sourceDescription) {
		return this.visitor.visit(sourceDescription);
	}

	@Override
	public boolean visitSourceLine(final IAnchoringSourceLine sourceDescription) {
		return this.visitor.visit(sourceDescription);
	}
}
