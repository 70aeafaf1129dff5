/*
 * Has no wrapped visitor; each of its three methods ignores the destination passed in and returns
 * false, the same as VisitDestinationsForLineSources.
 */
package com.velrevia.planagent.planmodel.anchoring;

public class VisitDestinationsForNoneEndPointSources implements IAnchoringTypedDestinationVisitor {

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
