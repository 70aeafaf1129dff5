package com.velrevia.planagent.planmodel.fmc.bd.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementDotsCommentRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDAgentRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDChannelRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDModifyingStorageAccessRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDStorageAccessRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDStorageRO;

/**
 * Which block diagram figures may anchor to or touch each other, judged by their plan element
 * type: an access ends on an agent, a storage or a channel, and a dots comment points at any of
 * these or at an access. Nothing anchors to its own plan element.
 */
public class BDValidityMatrix {

	/**
	 * Only the figures behind the source and destination are judged; point positions play no part.
	 */
	public static boolean isPointToFigureAnchoringPossible(final IAnchoringSourcePoint source, final IAnchoringDestinationFigure destination) {
		return isAnchoringPossible(source.getAnchoringFigure(), destination.getAnchoringFigure());
	}

	/**
	 * Same rule as point-to-figure anchoring: only the figures owning the two points count.
	 */
	public static boolean isPointToPointAnchoringPossible(final IAnchoringSourcePoint source, final IAnchoringDestinationPoint destination) {
		return isAnchoringPossible(source.getAnchoringFigure(), destination.getAnchoringFigure());
	}

	/**
	 * Valid if allowed in either direction, so the order of the figures does not matter.
	 */
	public static boolean isTouchValid(final IPMFigureRO figure1, final IPMFigureRO figure2) {
		return isAnchoringPossible(figure1, figure2) || isAnchoringPossible(figure2, figure1);
	}

	/**
	 * Whether an access may join the two figures: one end is an agent, the other a storage or a
	 * channel; agents talk to each other only through channels.
	 */
	public static boolean isCombinationValid(final IPMFigureRO figure1, final IPMFigureRO figure2) {
		// Symmetric. For example, agent with channel is valid, but agent with agent or storage
		// with channel is not. Any pair with an access or a comment is also rejected.
		return isAgent(figure1) && (isStorage(figure2) || isChannel(figure2)) || isAgent(figure2) && (isStorage(figure1) || isChannel(figure1));
	}

	private static boolean isAnchoringPossible(final IPMFigureRO source, final IPMFigureRO destination) {
		// Compared by reference, so two figures of the same plan element never anchor to each
		// other.
		if (source.getPlanElementRO() == destination.getPlanElementRO()) {
			return false;
		}
		// Directed: an access anchors to a node, never the reverse. A comment may anchor to an
		// access, but an access never to a comment. && binds tighter than ||.
		return isAccess(source) && isNode(destination) || isDotsComment(source) && (isNode(destination) || isAccess(destination));
	}

	private static boolean isNode(final IPMFigureRO figure) {
		return isAgent(figure) || isStorage(figure) || isChannel(figure);
	}

	private static boolean isAccess(final IPMFigureRO figure) {
		final IPMPlanElementRO planElement = figure.getPlanElementRO();
		// Both access kinds are treated alike.
		return planElement instanceof IPMPlanElementFMCBDStorageAccessRO || planElement instanceof IPMPlanElementFMCBDModifyingStorageAccessRO;
	}

	private static boolean isAgent(final IPMFigureRO figure) {
		return figure.getPlanElementRO() instanceof IPMPlanElementFMCBDAgentRO;
	}

	private static boolean isStorage(final IPMFigureRO figure) {
		return figure.getPlanElementRO() instanceof IPMPlanElementFMCBDStorageRO;
	}

	private static boolean isChannel(final IPMFigureRO figure) {
		return figure.getPlanElementRO() instanceof IPMPlanElementFMCBDChannelRO;
	}

	private static boolean isDotsComment(final IPMFigureRO figure) {
		return figure.getPlanElementRO() instanceof IPMPlanElementDotsCommentRO;
	}
}
