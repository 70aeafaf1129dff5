package com.velrevia.planagent.planmodel.obashi.bid.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementDotsCommentRO;
import com.velrevia.planagent.planmodel.obashi.bid.access.readonly.IPMPlanElementOBASHIBIDAgentRO;
import com.velrevia.planagent.planmodel.obashi.bid.access.readonly.IPMPlanElementOBASHIBIDEdgeRO;
import com.velrevia.planagent.planmodel.obashi.bid.access.readwrite.IPMPlanElementOBASHIBIDLayerRW;

/**
 * Which BID figures may anchor to or touch each other, judged by their plan element type: an edge
 * ends on an agent or joins another edge, and a dots comment points at an agent, an edge or a
 * layer. Nothing anchors to its own plan element.
 */
public class BIDValidityMatrix {

	/**
	 * Only the figures owning the two points count; point-to-figure and point-to-point anchoring
	 * share the same type rules.
	 */
	public static boolean isPointToFigureAnchoringPossible(final IAnchoringSourcePoint source, final IAnchoringDestinationFigure destination) {
		return isAnchoringPossible(source.getAnchoringFigure(), destination.getAnchoringFigure());
	}

	public static boolean isPointToPointAnchoringPossible(final IAnchoringSourcePoint source, final IAnchoringDestinationPoint destination) {
		return isAnchoringPossible(source.getAnchoringFigure(), destination.getAnchoringFigure());
	}

	/**
	 * A point may sit on a line only if the line belongs to another edge and the point to an edge or
	 * a dots comment.
	 */
	public static boolean isPointToLineAnchoringPossible(final IAnchoringSourcePoint source, final IAnchoringDestinationLine destination) {
		final IPMFigureRO sourceFigure = source.getAnchoringFigure();
		final IPMFigureRO destinationFigure = destination.getAnchoringFigure();
		// Stricter than isAnchoringPossible: an agent or layer never offers a line to sit on, and
		// the same-element check compares references, not equality.
		return (isEdge(sourceFigure) || isDotsComment(sourceFigure)) && isEdge(destinationFigure)
				&& sourceFigure.getPlanElementRO() != destinationFigure.getPlanElementRO();
	}

	/**
	 * Valid if allowed in either direction, so the order of the figures does not matter.
	 */
	public static boolean isTouchValid(final IPMFigureRO figure1, final IPMFigureRO figure2) {
		return isAnchoringPossible(figure1, figure2) || isAnchoringPossible(figure2, figure1);
	}

	/**
	 * Directional: the source decides what it may reach, and agents and layers never act as a
	 * source.
	 */
	private static boolean isAnchoringPossible(final IPMFigureRO source, final IPMFigureRO destination) {
		// Two figures of one plan element never anchor to each other, whatever their types.
		if (source.getPlanElementRO() == destination.getPlanElementRO()) {
			return false;
		}
		// && binds tighter than ||, so this reads as (edge to agent or edge) or (dots comment to
		// agent, edge or layer); only dots comments reach layers.
		return isEdge(source) && (isAgent(destination) || isEdge(destination))
				|| isDotsComment(source) && (isAgent(destination) || isEdge(destination) || isLayer(destination));
	}

	/**
	 * A figure whose plan element is null matches none of these types, since instanceof is false
	 * for null.
	 */
	private static boolean isAgent(final IPMFigureRO figure) {
		return figure.getPlanElementRO() instanceof IPMPlanElementOBASHIBIDAgentRO;
	}

	private static boolean isEdge(final IPMFigureRO figure) {
		return figure.getPlanElementRO() instanceof IPMPlanElementOBASHIBIDEdgeRO;
	}

	private static boolean isLayer(final IPMFigureRO figure) {
		return figure.getPlanElementRO() instanceof IPMPlanElementOBASHIBIDLayerRW;
	}

	private static boolean isDotsComment(final IPMFigureRO figure) {
		return figure.getPlanElementRO() instanceof IPMPlanElementDotsCommentRO;
	}
}
