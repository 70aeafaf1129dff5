/*
 * BPMN process diagram plan that answers the plan model's questions about anchoring, routing and
 * nesting itself, since each of the three manager getters returns this plan. Anchoring is limited
 * to point sources and checked against BPMNBPDValidityMatrix. Routing picks a router by the kind
 * of anchoring, and nesting only joins two competencies. Transactions go to a shared validator,
 * lines never produce a plan element relation, and the flow type is always vertical.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.FlowType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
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
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDCompetencyRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.check.BPMNBPDValidityMatrix;
import com.velrevia.planagent.planmodel.cm.routing.CurveLineRouter;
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

/**
 * BPMN process diagram that is its own anchoring decider, routing manager and nesting manager.
 */
public class PMPlanBPMNBPD extends PMPlan implements IAnchoringDecider, IRoutingManager, INestingManager {

	/**
	 * Set as the type only by the new-plan constructor; the loading constructor does not call
	 * setType.
	 */
	public static final String PLAN_TYPE_ID = "bpmn.bpd";

	public PMPlanBPMNBPD(final PlanModelMgr planModelMgr, final EOPlan eo) {
		super(planModelMgr, eo);
	}

	public PMPlanBPMNBPD(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(PLAN_TYPE_ID);
	}

	@Override
	public String[] getSupportedPlanElementTypeIDs() {
		// Builds a new array on each call, so a caller that changes it affects no other caller.
		// The 14 ids mix BPMN element types with four generic comment and legend types from the
		// fmc.cm set.
		return new String[] {
				"bpmn.bpd.activity",
				"bpmn.bpd.comment",
				"bpmn.bpd.competency",
				"bpmn.bpd.dataobject",
				"bpmn.bpd.dataobjectnew",
				"bpmn.bpd.event",
				"bpmn.bpd.gateway",
				"bpmn.bpd.group",
				"bpmn.bpd.message",
				"bpmn.bpd.relation",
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
	 * Judges a desirable anchoring only by the two figures involved, not by whether the source or
	 * destination is a point or a figure. The validity matrix decides whether those figures may
	 * touch, so the same pair of figures always gets the same answer.
	 */
	public boolean isDesirableAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {
		final IPMFigureRO fig1 = source.getAnchoringFigure();
		final IPMFigureRO fig2 = destination.getAnchoringFigure();
		return BPMNBPDValidityMatrix.isTouchValid(fig1, fig2);
	}

	/**
	 * Only point sources may anchor, to a figure or a point as the validity matrix allows.
	 */
	protected boolean isAllowedAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {
		// Starts false and ORs in each check that applies. A destination that is both a figure and
		// a point passes when either check does, and a destination that is neither stays refused.
		boolean isAllowed = false;
		if (source instanceof IAnchoringSourcePoint) {
			if (destination instanceof IAnchoringDestinationFigure) {
				isAllowed |= BPMNBPDValidityMatrix.isPointToFigureAnchoringPossible((IAnchoringSourcePoint) source, (IAnchoringDestinationFigure) destination);
			}
			if (destination instanceof IAnchoringDestinationPoint) {
				isAllowed |= BPMNBPDValidityMatrix.isPointToPointAnchoringPossible((IAnchoringSourcePoint) source, (IAnchoringDestinationPoint) destination);
			}
		}
		return isAllowed;
	}

	public IRouter getRouter(final IAnchoring anchoring, final IRoutingParameters routingParameters) {
		// Point-to-figure is tested first, so an anchoring that implements both interfaces gets
		// the curve router. Any other anchoring, such as one with a figure source, gets
		// RemoveAnchoringRouter. A new router is built on each call.
		if (anchoring instanceof IAnchoringPoint2Figure) {
			return new CurveLineRouter();
		} else if (anchoring instanceof IAnchoringPoint2Point) {
			return new SetPointToPointRouter();
		}
		return new RemoveAnchoringRouter();
	}

	/**
	 * Only competencies nest, inside other competencies (lanes in pools, see RAResizeContainedCompetency).
	 */
	public boolean decideNesting(final INestable inner, final INestable outer) {
		return inner instanceof IPMPlanElementBPMNBPDCompetencyRO && outer instanceof IPMPlanElementBPMNBPDCompetencyRO;
	}

	public ITransactionValidator getTransactionValidator() {
		// Returns the validator from its static getInstance(), not one created per plan.
		return AllowAllTransactionsTransactionValidator.getInstance();
	}

	/**
	 * Relations are plan elements of their own here; lines between elements form none.
	 */
	public PlanElementRelation analyzePlanElementRelation(final String startPlanElementType, final String endElementType, final ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO, final ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO, final ILineAppearanceRO lineAppearanceRO) {
		// Ignores all five arguments and returns null in every case.
		return null;
	}

	public FlowType getFlowType() {
		// Fixed for every BPMN plan and does not depend on the plan's content.
		return FlowType.VERTICAL;
	}
}
