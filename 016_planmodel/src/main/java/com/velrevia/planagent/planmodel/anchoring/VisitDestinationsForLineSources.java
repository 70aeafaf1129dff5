/*
 * Typed destination visitor that accepts no destination: every method returns false without
 * reading its argument, and it wraps no visitor.
 */
package com.velrevia.planagent.planmodel.anchoring;

public class VisitDestinationsForLineSources implements IAnchoringTypedDestinationVisitor {

	@Override
	public boolean visitDestinationFigure(final IAnchoringDestinationFigure destinationDescription) {
		return false;
	}

	@Override
	public boolean visitDestinationPoint(final IAnchoringDestinationPoint destinationDescription) {
		return false;
	}

	@Override
	public boolean visitDestinationLine(final IAnchoringDestinationLine destinationDescription) {
		return false;
	}
}
