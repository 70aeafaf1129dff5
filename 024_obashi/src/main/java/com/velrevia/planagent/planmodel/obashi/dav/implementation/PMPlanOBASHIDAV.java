/*
 * Plan model for the "obashi.dav" plan type, which serves as its own anchoring decider, routing
 * manager and nesting manager. It lists the element types it supports and asks BIDValidityMatrix
 * whether an anchoring is desirable or allowed. It picks a router from the kind of anchoring and
 * accepts every nesting and every transaction. It classifies a connecting line as a containment or
 * access relation from its end markers and the two element types, using OBASHIBIDRelationMatrix.
 */
package com.velrevia.planagent.planmodel.obashi.dav.implementation;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.controllinginterface.planagent.FlowType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDecider;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Figure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Line;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringPoint2Point;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.cm.routing.CurveLineRouter;
import com.velrevia.planagent.planmodel.cm.routing.ElongationToFigureOutlineRouter;
import com.velrevia.planagent.planmodel.cm.routing.RemoveAnchoringRouter;
import com.velrevia.planagent.planmodel.cm.routing.SetPointToPointRouter;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.nesting.INestable;
import com.velrevia.planagent.planmodel.nesting.INestingManager;
import com.velrevia.planagent.planmodel.obashi.bid.check.BIDValidityMatrix;
import com.velrevia.planagent.planmodel.obashi.bid.relations.OBASHIBIDRelationMatrix;
import com.velrevia.planagent.planmodel.persistent.EOPlan;
import com.velrevia.planagent.planmodel.relations.PlanElementRelation;
import com.velrevia.planagent.planmodel.routing.IRouter;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.transactions.AllowAllTransactionsTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

public class PMPlanOBASHIDAV extends PMPlan implements IAnchoringDecider, IRoutingManager, INestingManager {

	/**
	 * Type ID of this plan, also returned by EmptyOBASHIDAVPlanFileFactory and copied into
	 * XML_TYPE.
	 */
	public static final String PLAN_TYPE_ID = "obashi.dav";

	private static String XML_TYPE = PLAN_TYPE_ID;

	/**
	 * Builds the plan from a persisted EOPlan; unlike the no-argument constructor, it does not
	 * call setType here.
	 */
	public PMPlanOBASHIDAV(final PlanModelMgr pmm, final EOPlan planEO) {
		super(pmm, planEO);
	}

	/**
	 * Creates a fresh plan and stamps it with XML_TYPE, which equals PLAN_TYPE_ID.
	 */
	public PMPlanOBASHIDAV(final PlanModelMgr pmm) {
		super(pmm);
		setType(XML_TYPE);
	}

	// Methods with Predefined Behavior --------------------------------------------------------------------------

	/**
	 * Returns the names of all plan element types supported in this plan.
	 */
	@Override
	public String[] getSupportedPlanElementTypeIDs() {
		// Besides the three OBASHI BID element types, the plan also accepts the fmc comment and
		// legend types.
		return new String[] {
			"obashi.bid.agent",
			"obashi.bid.edge",
			"obashi.bid.layer",
			"fmc.cm.lineshapecomment",
			"fmc.cm.planecomment",
			"fmc.cm.dotscomment",
			"fmc.cm.legend"
	};
	}

	// Getters and Setters -----------------------------------------------------------------------------

	@Override
	public IRoutingManager getRoutingManager() {
		// The plan acts as its own routing, nesting and anchoring manager, so these three getters
		// return this.
		return this;
	}

	@Override
	public INestingManager getNestingManager() {
		return this;
	}

	@Override
	public IAnchoringDecider getAnchoringDecider() {
		return this;
	}

	// Methods for specific behavior ---------------------------------------------------------------------------------

	@Override
	public boolean isDesirableAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {

		// Starting from false with |= means isTouchValid decides the result.
		boolean isDesirable = false;

		final IPMFigureRO fig1 = source.getAnchoringFigure();
		final IPMFigureRO fig2 = destination.getAnchoringFigure();

		isDesirable |= BIDValidityMatrix.isTouchValid(fig1, fig2);

		return isDesirable;
	}

	@Override
	protected boolean isAllowedAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {

		// A point source is tested against each destination interface separately and the results
		// ORed together. A destination implementing several of these interfaces is therefore
		// allowed if any BIDValidityMatrix check passes.
		boolean isAllowed = false;

		if (source instanceof IAnchoringSourcePoint) {

			if (destination instanceof IAnchoringDestinationFigure)
				isAllowed |= BIDValidityMatrix.isPointToFigureAnchoringPossible(
						(IAnchoringSourcePoint) source,
						(IAnchoringDestinationFigure) destination);
			if (destination instanceof IAnchoringDestinationPoint)
				isAllowed |= BIDValidityMatrix.isPointToPointAnchoringPossible(
						(IAnchoringSourcePoint) source,
						(IAnchoringDestinationPoint) destination);
			if (destination instanceof IAnchoringDestinationLine)
				isAllowed |= BIDValidityMatrix.isPointToLineAnchoringPossible(
						(IAnchoringSourcePoint) source,
						(IAnchoringDestinationLine) destination);

		} else if(source instanceof IAnchoringSourceLine && destination instanceof IAnchoringDestinationLine) {
			isAllowed = true; // DOTS
		}

		// Every other combination, such as a line source onto a figure or point destination, is
		// refused.
		return isAllowed;
	}

	@Override
	public IRouter getRouter(final IAnchoring anchoring, final IRoutingParameters routingParameters) {

		IRouter router;

		// The checks run in this order, so the first matching anchoring interface picks the
		// router. An anchoring that implements none of the three gets RemoveAnchoringRouter.
		if (anchoring instanceof IAnchoringPoint2Figure)
			router = new CurveLineRouter();
		else if (anchoring instanceof IAnchoringPoint2Point)
			router = new SetPointToPointRouter();
		else if (anchoring instanceof IAnchoringPoint2Line)
			router = new ElongationToFigureOutlineRouter();
		else
			router = new RemoveAnchoringRouter();

		return router;
	}

	@Override
	public boolean decideNesting(final INestable potentialInnerPlanElement, final INestable potentialOuterPlanElement) {
		// Every nesting is accepted, whatever the two elements are.
		return true;
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		// All transactions are admitted by the shared allow-all validator.
		return AllowAllTransactionsTransactionValidator.getInstance();
	}

	@Override
	public PlanElementRelation analyzePlanElementRelation(final String startPlanElementType, final String endElementType,
			final ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO, final ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO,
			final ILineAppearanceRO lineAppearanceRO) {
		// Stays null, meaning no relation, when getDirection returns -1 or the matrix rejects the
		// element types.
		PlanElementRelation returnValue = null;

		// Example: two markers with equal getType() values, neither of them 1 and neither a
		// rhombus nor a triangle, give direction 2 and take the access path. With start type
		// obashi.bid.edge and end type obashi.bid.layer, neither end is an agent, so null is
		// returned.
		final int direction = OBASHIBIDRelationMatrix.getDirection(lineStartMarkerAppearanceRO, lineEndMarkerAppearanceRO);

		if(direction != -1) {

			final LineMarker startTypeStyle = lineStartMarkerAppearanceRO.getLineMarkerStyle();
			final LineMarker endTypeStyle = lineEndMarkerAppearanceRO.getLineMarkerStyle();

			// Containment is chosen by marker shape alone, meaning a rhombus or triangle at either
			// end; every other valid marker pair is read as access.
			final boolean isContainment = (startTypeStyle.equals(LineMarker.RHOMBUS)
					|| startTypeStyle.equals(LineMarker.TRIANGLE)
					|| endTypeStyle.equals(LineMarker.RHOMBUS)
					|| endTypeStyle.equals(LineMarker.TRIANGLE));

			if (isContainment) {
				// Technology Containment
				if(OBASHIBIDRelationMatrix.isContainment(startPlanElementType, endElementType)) returnValue = new PlanElementRelation(PlanElementRelation.CONTAINMENT, direction);

			} else {
				// Technology Access
				if(OBASHIBIDRelationMatrix.isAccess(startPlanElementType, endElementType)) returnValue = new PlanElementRelation(PlanElementRelation.ACCESS, direction);
			}
		}

		return returnValue;
	}

	@Override
	public FlowType getFlowType() {
		// Vertical flow is reported for every plan of this type.
		return FlowType.VERTICAL;
	}
}
