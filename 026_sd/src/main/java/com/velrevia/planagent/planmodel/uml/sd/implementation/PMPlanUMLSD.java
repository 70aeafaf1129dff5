/*
 * Defines the UML sequence-diagram plan, which serves as its own anchoring decider, routing
 * manager and nesting manager. It lists the element types it accepts and permits only
 * point-sourced anchorings that pass SDValidityMatrix. It chooses a router by the kind of
 * anchoring, refuses all nesting, and accepts every transaction at plan level. Its flow type is
 * vertical.
 */
package com.velrevia.planagent.planmodel.uml.sd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.FlowType;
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
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.cm.routing.KeepHorizontalPositionOnFigureRouter;
import com.velrevia.planagent.planmodel.cm.routing.KeepHorizontalPositionOnLineRouter;
import com.velrevia.planagent.planmodel.cm.routing.RemoveAnchoringRouter;
import com.velrevia.planagent.planmodel.cm.routing.SetPointToPointRouter;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.nesting.INestable;
import com.velrevia.planagent.planmodel.nesting.INestingManager;
import com.velrevia.planagent.planmodel.persistent.EOPlan;
import com.velrevia.planagent.planmodel.routing.IRouter;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.transactions.AllowAllTransactionsTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;
import com.velrevia.planagent.planmodel.uml.sd.check.SDValidityMatrix;

public class PMPlanUMLSD extends PMPlan implements IAnchoringDecider, IRoutingManager, INestingManager {
	
	public static final String PLAN_TYPE_ID = "uml.sd"; //$NON-NLS-1$

	/**
	 * This is a private, non-final static copy of PLAN_TYPE_ID, and the no-argument constructor
	 * stamps it as the type of new plans.
	 */
	private static String XML_TYPE = PLAN_TYPE_ID;

	public PMPlanUMLSD(final PlanModelMgr planModelMgr, final EOPlan eo) {
		super(planModelMgr, eo);
	}
	
	public PMPlanUMLSD(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}
	
	
	
	/**
	 * Builds a new array on each call. Only the first id comes from a class here; the rest are
	 * literal type ids.
	 */
	public String[] getSupportedPlanElementTypeIDs() {
		return new String[] {
				PMPlanElementUMLSDObject.XML_TYPE,
				"uml.sd.activationbox", //$NON-NLS-1$
				"uml.sd.call", //$NON-NLS-1$
				"fmc.cm.dotscomment", //$NON-NLS-1$
				"fmc.cm.lineshapecomment", //$NON-NLS-1$
				"fmc.cm.legend", //$NON-NLS-1$
				"fmc.cm.planecomment" //$NON-NLS-1$
		};
	}
	
	public IRoutingManager getRoutingManager() {
		return this;
	}

	public INestingManager getNestingManager() {
		return this;
	}
	
	public  IAnchoringDecider getAnchoringDecider() {
		return this;
	}
	
	
	
	// -- interface IAnchoringDecider --------------------------------------------------------------

	public boolean isDesirableAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {
		// The result depends only on SDValidityMatrix.isTouchValid(). Source and destination are
		// ignored, so every pair gets the same answer.
		boolean isDesirable = false;
		isDesirable |= SDValidityMatrix.isTouchValid();
		
		return isDesirable;
	}

	protected boolean isAllowedAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {
		// Sources that are not points are never allowed. A destination implementing several
		// destination interfaces is allowed if any one of the matching checks passes, because the
		// results are ORed.
		boolean isAllowed = false;
		
		if (source instanceof IAnchoringSourcePoint) {
			if (destination instanceof IAnchoringDestinationFigure) {
				isAllowed |= SDValidityMatrix.isPointToFigureAnchoringPossible((IAnchoringSourcePoint) source, (IAnchoringDestinationFigure) destination);
			}
			if (destination instanceof IAnchoringDestinationPoint) {
				isAllowed |= SDValidityMatrix.isPointToPointAnchoringPossible((IAnchoringSourcePoint) source, (IAnchoringDestinationPoint) destination);
			}
			if (destination instanceof IAnchoringDestinationLine) {
				isAllowed |= SDValidityMatrix.isPointToLineAnchoringPossible((IAnchoringSourcePoint) source, (IAnchoringDestinationLine) destination);
			}
		}
		
		return isAllowed;
	}	
	
	// -- interface IRoutingManager --------------------------------------------------

	public IRouter getRouter(final IAnchoring anchoring, final IRoutingParameters routingParameters) {
		// The order of the checks settles overlaps: a figure anchoring takes precedence over a
		// line anchoring, which takes precedence over a point anchoring. Any other anchoring gets
		// a router that removes it. routingParameters is not used, and each call returns a new
		// router.
		IRouter router;
		
		if (anchoring instanceof IAnchoringPoint2Figure) {
			router = new KeepHorizontalPositionOnFigureRouter();
		} else if (anchoring instanceof IAnchoringPoint2Line) {
			router = new KeepHorizontalPositionOnLineRouter();
		} else if (anchoring instanceof IAnchoringPoint2Point) {
			router = new SetPointToPointRouter();
		} else {
			router = new RemoveAnchoringRouter();
		}
				
		return router;
	}
	
	// -- interface INestingManager --------------------------------------------------

	public boolean decideNesting(final INestable inner, final INestable outer) {
		// Always false, so no element in this plan type is ever nested inside another.
		boolean nestingAllowed = false;
		
		return nestingAllowed;
	}


	public ITransactionValidator getTransactionValidator(){
		// At plan level nothing is rejected; the point-count limits live in the validator of
		// PMPlanElementUMLSDObject.
		return AllowAllTransactionsTransactionValidator.getInstance();
	}

	public FlowType getFlowType() {
		// Sequence diagrams read top to bottom, so the plan reports a vertical flow.
		return FlowType.VERTICAL;
	}
	
}
