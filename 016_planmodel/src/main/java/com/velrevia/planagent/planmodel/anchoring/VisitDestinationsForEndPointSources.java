/*
 * Forwards figure, point and line destinations alike to the wrapped visitor and returns its
 * result, behaving the same as VisitDestinationsAll.
 */
package com.velrevia.planagent.planmodel.anchoring;

public class VisitDestinationsForEndPointSources implements IAnchoringTypedDestinationVisitor {
	/**
	 * Set once in the constructor and never null-checked, so a null visitor fails on the first
	 * visit.
	 */
	private final IAnchoringDestinationVisitor visitor;

	public VisitDestinationsForEndPointSources(final IAnchoringDestinationVisitor visitor) {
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
