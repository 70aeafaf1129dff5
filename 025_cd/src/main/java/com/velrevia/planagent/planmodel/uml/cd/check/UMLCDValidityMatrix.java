/*
 * Static rules for which class diagram figures may be anchored or may touch. Point-to-figure
 * anchoring is accepted only when the point's figure belongs to a relation, the target figure
 * belongs to an entity, and the two belong to different plan elements. Point-to-point anchoring is
 * always refused. Element kinds are judged by instanceof on each figure's plan element.
 */
package com.velrevia.planagent.planmodel.uml.cd.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDEntityRO;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;

public class UMLCDValidityMatrix {

	/**
	 * @param pointSource
	 * @param figureDestination
	 * @return true iff <code>pointSource</code> and <code>figureDestination</code> can be anchored to each other
	 */
	public static boolean isPointToFigureAnchoringPossible(IAnchoringSourcePoint pointSource, IAnchoringDestinationFigure figureDestination) {
		// Starts false, so any pair not matched below is refused, such as a relation end over a
		// package.
		boolean anchoringIsPossible = false;

		if (isEdge(pointSource.getAnchoringFigure()) && isNode(figureDestination.getAnchoringFigure())) {
			anchoringIsPossible |= true;
		}

	// Compares plan elements by reference, so even a relation/entity pair fails when both figures
	// share one plan element.
	anchoringIsPossible &= (pointSource.getAnchoringFigure().getPlanElementRO() != figureDestination.getAnchoringFigure().getPlanElementRO());

		return anchoringIsPossible;
	}

	/**
	 * @return Always <code>false</code>
	 */
	public static boolean isPointToPointAnchoringPossible() {
		return false;
	}

	/**
	 * @return true iff a touch is valid in either direction
	 */
	public static boolean isTouchValid() {
		// isDirectedTouchValid always returns true, so this also always returns true.
		boolean touchIsValid = false;
		touchIsValid |= isDirectedTouchValid();
		touchIsValid |= isDirectedTouchValid();
		return touchIsValid;
	}

	/**
	 * @return Always <code>true</code>
	 */
	private static boolean isDirectedTouchValid() {
		boolean touchIsValid = true;
		return touchIsValid;
	}

	private static boolean isEdge(IPMFigureRO figure) {
		boolean isEdge = false;
		
		IPMPlanElementRO planElement = figure.getPlanElementRO();
	if (planElement instanceof IPMPlanElementUMLCDRelationRO) {
			isEdge = true;
		}

		return isEdge;
	}

	private static boolean isNode(IPMFigureRO figure) {
		boolean isPlace = false;
		
		IPMPlanElementRO planElement = figure.getPlanElementRO();
		// Only entities count as nodes; a package figure is not a node, so relation ends cannot
		// anchor to it.
		isPlace |= planElement instanceof IPMPlanElementUMLCDEntityRO;

		return isPlace;
	}

}
