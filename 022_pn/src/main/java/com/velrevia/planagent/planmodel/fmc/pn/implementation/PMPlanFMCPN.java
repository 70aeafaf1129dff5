/*
 * Defines the "fmc.pn" plan type, which acts as its own anchoring decider, routing manager and
 * nesting manager, so all three getters return this object. It lists the element types it accepts
 * and permits anchoring only from a point source, with PNValidityMatrix deciding each case. It
 * chooses a router per anchoring from the anchoring kind, the elements at each end and the routing
 * parameters. Nesting is always refused and every transaction is allowed. A relation between
 * elements is reported only as causality, with a direction taken from the line markers.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.planagent.controllinginterface.planagent.FlowType;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDecider;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Figure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Point;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.cm.routing.CurveLineRouter;
import com.velrevia.planagent.planmodel.cm.routing.ElongationToFigureCenterRouter;
import com.velrevia.planagent.planmodel.cm.routing.KeepVerticalPositionOnFigureRouter;
import com.velrevia.planagent.planmodel.cm.routing.RemoveAnchoringRouter;
import com.velrevia.planagent.planmodel.cm.routing.SetPointToPointRouter;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNMediumRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNPlaceRO;
import com.velrevia.planagent.planmodel.fmc.pn.check.PNValidityMatrix;
import com.velrevia.planagent.planmodel.fmc.pn.relation.FMCPNRelationMatrix;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.nesting.INestable;
import com.velrevia.planagent.planmodel.nesting.INestingManager;
import com.velrevia.planagent.planmodel.persistent.EOPlan;
import com.velrevia.planagent.planmodel.relations.PlanElementRelation;
import com.velrevia.planagent.planmodel.routing.IRouter;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.transactions.AllowAllTransactionsTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

public class PMPlanFMCPN extends PMPlan implements IAnchoringDecider, IRoutingManager, INestingManager {

	public final static String PLAN_TYPE_ID = "fmc.pn"; //$NON-NLS-1$ 

	/**
	 * Same value as PLAN_TYPE_ID; only the create constructor applies it.
	 */
	private static String XML_TYPE = PLAN_TYPE_ID;

	// read
	public PMPlanFMCPN(final PlanModelMgr planModelMgr, final EOPlan eo) {
		super(planModelMgr, eo);
	}

	// create
	public PMPlanFMCPN(final PlanModelMgr planModelMgr) {
		super(planModelMgr);

		setType(XML_TYPE);
	}

	public String[] getSupportedPlanElementTypeIDs() {
		// Transition and edge IDs come from their class constants; the rest are literals that must
		// match the other element classes' type strings.
		return new String[] { PMPlanElementFMCPNTransition.XML_TYPE, "fmc.pn.place", //$NON-NLS-1$
				PMPlanElementFMCPNEdge.XML_TYPE, "fmc.pn.message", "fmc.pn.competency", //$NON-NLS-1$ //$NON-NLS-2$
				"fmc.pn.medium", "fmc.cm.lineshapecomment", //$NON-NLS-1$ //$NON-NLS-2$
				"fmc.cm.planecomment", "fmc.cm.legend", //$NON-NLS-1$ //$NON-NLS-2$
				"fmc.cm.dotscomment" //$NON-NLS-1$

		};
	}

	public IRoutingManager getRoutingManager() {
		return this;
	}

	public INestingManager getNestingManager() {
		return this;
	}

	public IAnchoringDecider getAnchoringDecider() {
		return this;
	}

	public boolean isDesirableAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {

		boolean isDesirable = false;

		// Starting from false and ORing one value means the result is exactly isTouchValid();
		// source and destination are not consulted.
		isDesirable |= PNValidityMatrix.isTouchValid();

		return isDesirable;
	}

	protected boolean isAllowedAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {
		boolean isAllowed = false;

		// A non-point source is never allowed. For a point source both checks are ORed, so a
		// destination implementing both interfaces passes if either one allows it.
		if (source instanceof IAnchoringSourcePoint) {
			if (destination instanceof IAnchoringDestinationFigure) {
				isAllowed |= PNValidityMatrix.isPointToFigureAnchoringPossible((IAnchoringSourcePoint) source,
						(IAnchoringDestinationFigure) destination);
			}

			if (destination instanceof IAnchoringDestinationPoint) {
				isAllowed |= PNValidityMatrix.isPointToPointAnchoringPossible();
			}
		}

		return isAllowed;
	}

	public IRouter getRouter(final IAnchoring anchoring, final IRoutingParameters routingParameters) {
		IRouter router;

		// Point-to-figure order: the center router for a place whose anchored end segment is
		// unforced; otherwise keep-vertical for a medium source; curve when bending is active;
		// center for any other place destination; curve for everything else.
		if (anchoring instanceof IAnchoringPoint2Figure) {
			boolean toCenterRouter = false;


			// prefer places
			if (anchoring.getAnchoringDestination().getAnchoringFigure()
					.getPlanElementRO() instanceof IPMPlanElementFMCPNPlaceRO) {
				final IAnchoringPoint2Figure anchoringPoint2Figure = (IAnchoringPoint2Figure) anchoring;

				final IAnchoringSourcePoint anchoringSourcePoint = anchoringPoint2Figure.getAnchoringSourcePoint();

				// Only a source that is a point in a point list can be inspected for its end
				// segment.
				if (anchoringSourcePoint instanceof IPMPointRO) {
					final IPMPointRO sourcePoint = (IPMPointRO) anchoringSourcePoint;

					final IPMPointListRO sourcePointList = sourcePoint.getPointListRO();

					
					// A single point has no segment, so toCenterRouter stays false.
					if (sourcePointList.getPointCount() >= 2) {
						final IPMPointRO startPoint = sourcePointList.getPointRO(0);
						final IPMPointRO endPoint = sourcePointList.getPointRO(sourcePointList.getPointCount() - 1);

						// the line segment that touches the anchored end point
						IPMLineRO line = null;

						// Identity comparison: the anchored point must be the first or last point.
						// Its adjacent segment is the start point's second line or the end point's
						// first line, and an interior point leaves line null.
						if (sourcePoint == startPoint) {
							line = startPoint.getLine2ndRO();
						} else if (sourcePoint == endPoint) {
							line = endPoint.getLine1stRO();
						}
						// Only an unforced segment qualifies. For example, a three-point edge
						// anchored at its last point to a place, with the segment between points 1
						// and 2 at FORCE_NONE, gets the center router even while bending is
						// active.
						if (line != null && line.getForce() == IPMLineRW.FORCE_NONE) {
							toCenterRouter = true;
						}
					}
				}
			}

			if (toCenterRouter) {
				router = new ElongationToFigureCenterRouter();
			}
			// prefer keep vertical position for medium
			else if (anchoring.getAnchoringSource().getAnchoringFigure()
					.getPlanElementRO() instanceof IPMPlanElementFMCPNMediumRO) {
				router = new KeepVerticalPositionOnFigureRouter();
			} else if (routingParameters.isBendingActive() == true) {
				router = new CurveLineRouter();
			}
			// prefer places
			else if (anchoring.getAnchoringDestination().getAnchoringFigure()
					.getPlanElementRO() instanceof IPMPlanElementFMCPNPlaceRO) {
				router = new ElongationToFigureCenterRouter();
			} else {
				router = new CurveLineRouter();
			}

		} else if (anchoring instanceof IAnchoringPoint2Point) {
			// Any anchoring kind other than point-to-figure or point-to-point has its anchoring
			// removed.
			router = new SetPointToPointRouter();
		} else {
			router = new RemoveAnchoringRouter();
		}

		return router;
	}

	public boolean decideNesting(final INestable inner, final INestable outer) {
		// Refused for every inner and outer pair.
		boolean nestingAllowed = false;

		return nestingAllowed;
	}

	public ITransactionValidator getTransactionValidator() {
		// One shared validator that accepts any transaction on this plan.
		return AllowAllTransactionsTransactionValidator.getInstance();
	}

	public PlanElementRelation analyzePlanElementRelation(final String startPlanElementType,
			final String endPlanElementType, final ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO,
			final ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO, final ILineAppearanceRO lineAppearanceRO) {

		final int direction = FMCPNRelationMatrix.getRelationDirection(lineStartMarkerAppearanceRO,
				lineEndMarkerAppearanceRO);


		// A relation needs both a direction other than -1 and a causal pair of types; otherwise
		// callers receive null rather than a relation object.
		if (direction != -1
				&& FMCPNRelationMatrix.isCausality(startPlanElementType, endPlanElementType)) {
			return new PlanElementRelation(PlanElementRelation.CAUSALITY, direction);
		} else {
			return null;
		}

	}

	public FlowType getFlowType() {
		return FlowType.VERTICAL;
	}
}
