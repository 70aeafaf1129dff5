/*
 * Static checks that decide whether a source point may be anchored to a destination figure, by
 * classifying each figure's plan element through instanceof tests on this package's read-only
 * element views. A point may anchor to a figure when the source is an edge or message and the
 * destination a transition or place, or when the source is a medium and the destination a message,
 * but never when both figures share one plan element. Point-to-point anchoring is always refused
 * and touches are always accepted.
 */
package com.velrevia.planagent.planmodel.fmc.pn.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNEdgeRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNMediumRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNMessageRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNPlaceRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNTransitionRO;

public class PNValidityMatrix {

    /**
     * Example: a message point on a place figure passes the first branch and returns true; a
     * medium point on an edge figure fails both branches and returns false.
     */
    public static boolean isPointToFigureAnchoringPossible(IAnchoringSourcePoint source, IAnchoringDestinationFigure destination) {
        boolean anchoringIsPossible = false;

        if (isEdge(source.getAnchoringFigure())
                && isElement(destination.getAnchoringFigure())) {
            anchoringIsPossible |= true;
        } else if (isMedium(source.getAnchoringFigure())
                && isMessage(destination.getAnchoringFigure())) {
            anchoringIsPossible |= true;
        }

        // Runs after both branches, so even an allowed pairing is cancelled when source and
        // destination figures belong to the same plan element, compared by reference.
        anchoringIsPossible &= (source.getAnchoringFigure().getPlanElementRO() != destination.getAnchoringFigure().getPlanElementRO());

        return anchoringIsPossible;
    }

    public static boolean isPointToPointAnchoringPossible() {
        return false;
    }

    public static boolean isTouchValid() {
        boolean touchIsValid = false;

        // Both calls reach the same parameterless check, which returns true, so the result is
        // always true.
        touchIsValid |= isDirectedTouchValid();
        touchIsValid |= isDirectedTouchValid();

        return touchIsValid;
    }

    private static boolean isDirectedTouchValid() {
        boolean touchIsValid = true;

        return touchIsValid;
    }

    private static boolean isEdge(IPMFigureRO figure) {
        boolean isEdge = false;
        IPMPlanElementRO planElement = figure.getPlanElementRO();
        // @formatter:off
        isEdge |= planElement instanceof IPMPlanElementFMCPNEdgeRO;
        // Messages count as edges, so a message point may also anchor to a place or transition.
        isEdge |= planElement instanceof IPMPlanElementFMCPNMessageRO;
        // @formatter:on
        return isEdge;
    }

    private static boolean isElement(IPMFigureRO figure) {
        boolean isElement = false;

        IPMPlanElementRO planElement = figure.getPlanElementRO();

        isElement |= planElement instanceof IPMPlanElementFMCPNTransitionRO;
        isElement |= isPlace(figure);

        return isElement;
    }

    private static boolean isPlace(IPMFigureRO figure) {
        boolean isPlace = false;

        IPMPlanElementRO planElement = figure.getPlanElementRO();

        isPlace |= planElement instanceof IPMPlanElementFMCPNPlaceRO;

        return isPlace;
    }

    private static boolean isMessage(IPMFigureRO figure) {
        boolean isPlace = false;

        IPMPlanElementRO planElement = figure.getPlanElementRO();

        isPlace |= planElement instanceof IPMPlanElementFMCPNMessageRO;

        return isPlace;
    }

    private static boolean isMedium(IPMFigureRO figure) {
        boolean isPlace = false;

        IPMPlanElementRO planElement = figure.getPlanElementRO();

        isPlace |= planElement instanceof IPMPlanElementFMCPNMediumRO;

        return isPlace;
    }
}
