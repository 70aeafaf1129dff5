/*
 * Callback with one method per destination kind (figure, point or line), each returning a boolean.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoringTypedDestinationVisitor {
	public boolean visitDestinationFigure(IAnchoringDestinationFigure destinationDescription);

	public boolean visitDestinationPoint(IAnchoringDestinationPoint destinationDescription);

	public boolean visitDestinationLine(IAnchoringDestinationLine destinationDescription);
}
