/*
 * Adapts an untyped destination visitor to the typed one: figure, point and line destinations are
 * each passed unchanged to the wrapped visitor, and its result is returned.
 */
package com.velrevia.planagent.planmodel.anchoring;

public class VisitDestinationsAll implements IAnchoringTypedDestinationVisitor {
	/**
	 * Not null-checked; a null visitor fails on the first visit.
	 */
	private final IAnchoringDestinationVisitor visitor;

	public VisitDestinationsAll(final IAnchoringDestinationVisitor visitor) {
		this.visitor = visitor;
	}

	@Override
	public boolean visitDestinationFigure(final IAnchoringDestinationFigure destinationDescription) {
		return this.visitor.visit(destinationDescription);
	}

	@Override
	public boolean visitDestinationPoint(final IAnchoringDestinationPoint destinationDescription) {
		return this.visitor.visit(destinationDescription);
	}

	@Override
	public boolean visitDestinationLine(final IAnchoringDestinationLine destinationDescription) {
		return this.visitor.visit(destinationDescription);
	}
}
