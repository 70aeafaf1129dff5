/*
 * Plan for EPC diagrams that also acts as its own anchoring decider, routing manager and nesting
 * manager, returning itself from the three getters. It lists the element type IDs the plan accepts
 * and consults the validity matrix to decide which anchorings are desirable or allowed. It picks a
 * router for each kind of anchoring, refuses all nesting and accepts every transaction. It also
 * classifies a line between two element types as causality or access through the relation matrix.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.controllinginterface.planagent.FlowType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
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
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCEventRO;
import com.velrevia.planagent.planmodel.bpre.epc.check.BPREEPCValidityMatrix;
import com.velrevia.planagent.planmodel.bpre.epc.relations.BPREEPCRelationMatrix;
import com.velrevia.planagent.planmodel.cm.routing.CurveLineRouter;
import com.velrevia.planagent.planmodel.cm.routing.ElongationToFigureCenterRouter;
import com.velrevia.planagent.planmodel.cm.routing.RemoveAnchoringRouter;
import com.velrevia.planagent.planmodel.cm.routing.SetPointToPointRouter;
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

public class PMPlanBPREEPC extends PMPlan implements IAnchoringDecider, IRoutingManager, INestingManager {
	
	public static final String PLAN_TYPE_ID = "bpre.epc";
	
	/**
	 * Non-final static copy of the plan type ID, read by the new-plan constructor's setType call.
	 */
	private static String XML_TYPE = PLAN_TYPE_ID;

	/**
	 * Loaded plan; its type comes from eo through the superclass and is not set here.
	 */
	public PMPlanBPREEPC(final PlanModelMgr planModelMgr, final EOPlan eo) {
		super(planModelMgr, eo);
	}

	public PMPlanBPREEPC(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}

	@Override
	public String[] getSupportedPlanElementTypeIDs() {
		// Returns a new array on each call. The competency type is taken from its class constant,
		// and the rest are literals, including the fmc.cm comment and legend types.
		return new String[] {
				"bpre.epc.controlflow",
				"bpre.epc.event",
				"bpre.epc.function",
				"bpre.epc.storage",
				PMPlanElementBPREEPCCompetency.XML_TYPE, 
				"bpre.epc.and", 
				"bpre.epc.or", 
				"bpre.epc.xor",
				"bpre.epc.informationflow",
				"bpre.epc.document",
				"bpre.epc.organisationunit",
				"bpre.epc.organisationunitassignment",
				"bpre.epc.supportingsystem",
				"fmc.cm.lineshapecomment",
				"fmc.cm.planecomment",
				"fmc.cm.dotscomment",
				"fmc.cm.legend"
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

	/**
	 * Desirability depends only on whether the validity matrix lets the two anchoring figures
	 * touch; starting from false and OR-ing once gives the same result as assigning it directly.
	 */
	public boolean isDesirableAnchoring(final IAnchoringSource source,	final IAnchoringDestination destination) {
		boolean isDesirable = false;
		final IPMFigureRO fig1 = source.getAnchoringFigure();
		final IPMFigureRO fig2 = destination.getAnchoringFigure();
		isDesirable |= BPREEPCValidityMatrix.isTouchValid(fig1, fig2);

		return isDesirable;
	}
	
	/**
	 * Only point sources can anchor here, so any other source yields false. The destination is
	 * tested against both interfaces independently, and one implementing both is allowed if either
	 * check passes.
	 */
	protected boolean isAllowedAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {
		boolean isAllowed = false;

		if (source instanceof IAnchoringSourcePoint) {
			
			if (destination instanceof IAnchoringDestinationFigure) {
				isAllowed |= BPREEPCValidityMatrix.isPointToFigureAnchoringPossible((IAnchoringSourcePoint)source, (IAnchoringDestinationFigure) destination);
			}
			if (destination instanceof IAnchoringDestinationPoint) {
				isAllowed |= BPREEPCValidityMatrix.isPointToPointAnchoringPossible();
			}
		}

		return isAllowed;
	}


	/**
	 * A point-to-figure anchoring gets the elongation-to-center router only when the destination's
	 * plan element is an event and the source is the first or last point of its list with a
	 * FORCE_NONE adjoining line; otherwise it gets the curve router. Example: points P0 to P3
	 * anchored at P3 on an event check P3.getLine1stRO(). Point-to-point anchorings get the
	 * set-point router, and any other kind gets the remove-anchoring router.
	 */
	public IRouter getRouter(final IAnchoring anchoring, final IRoutingParameters routingParameters) {
		final IRouter router;

		if (anchoring instanceof IAnchoringPoint2Figure) {
			boolean toCenterRouter = false;
			if (anchoring.getAnchoringDestination().getAnchoringFigure().getPlanElementRO() instanceof IPMPlanElementBPREEPCEventRO) {
				final IAnchoringPoint2Figure anchoringPoint2Figure = (IAnchoringPoint2Figure) anchoring;
				final IAnchoringSourcePoint anchoringSourcePoint = anchoringPoint2Figure.getAnchoringSourcePoint();
				if (anchoringSourcePoint instanceof IPMPointRO) {
					final IPMPointRO sourcePoint = (IPMPointRO) anchoringSourcePoint;
					final IPMPointListRO sourcePointList = sourcePoint.getPointListRO();
					// With fewer than two points there is no end segment to inspect, so the curve
					// router is used.
					if (sourcePointList.getPointCount() >= 2) {
						final IPMPointRO startPoint = sourcePointList.getPointRO(0);
						final IPMPointRO endPoint = sourcePointList.getPointRO(sourcePointList.getPointCount()-1);
						
						IPMLineRO line = null;
						
						// Compares by identity. The start point uses the line after it and the end
						// point the line before it; an interior point matches neither, leaving
						// line null.
						if (sourcePoint == startPoint) {
							line = startPoint.getLine2ndRO();
						} else if (sourcePoint == endPoint) {
							line = endPoint.getLine1stRO();
						}
						if (line != null && line.getForce() == IPMLineRW.FORCE_NONE) {
							toCenterRouter = true;
						} 						
					}
				}
			}
			if (toCenterRouter) {
				router = new ElongationToFigureCenterRouter();
			} else {
				router = new CurveLineRouter();
			}
		} else if (anchoring instanceof IAnchoringPoint2Point) {
			router = new SetPointToPointRouter();
		} else {
			router = new RemoveAnchoringRouter();
		}
		return router;
	}

	/**
	 * Nesting is refused for every pair of elements.
	 */
	public boolean decideNesting(final INestable inner, final INestable outer) {
		return false;
	}
	
	/**
	 * Every transaction is accepted at plan level through the shared singleton validator.
	 */
	public ITransactionValidator getTransactionValidator() {
		return AllowAllTransactionsTransactionValidator.getInstance();
	}
	
	/**
	 * The direction comes from the start and end markers only. Causality is tested before access,
	 * so a type pair matching both is reported as causality, and a pair matching neither, or an
	 * unknown direction, gives null.
	 */
	public PlanElementRelation analyzePlanElementRelation(final String startPlanElementType, final String endElementType, final ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO, final ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO, final ILineAppearanceRO lineAppearanceRO) {
		final int direction = BPREEPCRelationMatrix.getDirection(lineStartMarkerAppearanceRO, lineEndMarkerAppearanceRO);

		// -1: direction unknown; relation type 1: causality, 0: access
		if (direction != -1) {
			if (BPREEPCRelationMatrix.isCausality(startPlanElementType, endElementType)) {
				return new PlanElementRelation(PlanElementRelation.CAUSALITY, direction);
			} else if (BPREEPCRelationMatrix.isAccess(startPlanElementType, endElementType)) {
				return new PlanElementRelation(PlanElementRelation.ACCESS, direction);
			}
		}

		return null;
	}

	/**
	 * EPC plans report a vertical flow.
	 */
	public FlowType getFlowType() {
		return FlowType.VERTICAL;
	}

}
