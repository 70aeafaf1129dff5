/*
 * Defines the BID plan type: it lists the element types that may be placed, and it serves as its
 * own anchoring decider, routing manager and nesting manager by returning itself from the three
 * getters. Anchoring is judged by BIDValidityMatrix, routers are chosen by the kind of anchoring,
 * nesting is always accepted, and all transactions pass. analyzePlanElementRelation turns a line's
 * markers and the types of its two end elements into a containment or access relation using
 * OBASHIBIDRelationMatrix, or null when none applies.
 */
package com.velrevia.planagent.planmodel.obashi.bid.implementation;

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

public class PMPlanOBASHIBID extends PMPlan implements IAnchoringDecider, IRoutingManager, INestingManager {
	
	public final static String PLAN_TYPE_ID = "obashi.bid";
	/**
	 * Same value as PLAN_TYPE_ID; only the constructor without an eo writes it as the plan type.
	 */
	private static String XML_TYPE = PLAN_TYPE_ID;
	
	
	public PMPlanOBASHIBID(PlanModelMgr planModelMgr,	EOPlan eo) {
		// The stored eo keeps its own type here; unlike the layer element, no setType call
		// follows.
		super(planModelMgr, eo);
	}
	
	public PMPlanOBASHIBID(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.setType(XML_TYPE);
	}	
	
	/**
	 * Only the layer entry uses its constant; the other types are literal strings, so renaming one
	 * of those element types means editing it here as well.
	 */
	public String[] getSupportedPlanElementTypeIDs() {
		return new String[]{
				"obashi.bid.agent", 
				"obashi.bid.edge", 
				PMPlanElementOBASHIBIDLayer.XML_TYPE, 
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
	
	@Override
	public boolean isDesirableAnchoring(IAnchoringSource source, IAnchoringDestination destination) {
		// Starts false and is OR-ed once with the matrix result, so the answer is exactly what
		// isTouchValid returns for the two anchoring figures.
		boolean isDesirable = false;
		IPMFigureRO fig1 = source.getAnchoringFigure();
		IPMFigureRO fig2 = destination.getAnchoringFigure();
		
		isDesirable |= BIDValidityMatrix.isTouchValid(fig1, fig2);
		
		return isDesirable;
	}
	
	@Override
	protected boolean isAllowedAnchoring(IAnchoringSource source, IAnchoringDestination destination) {
		// A point source is checked against each destination interface it implements, and any one
		// positive match allows the anchoring. A line source is allowed only onto a line
		// destination, with no matrix check. Any other source is refused.
		boolean isAllowed = false;
		if (source instanceof IAnchoringSourcePoint){
			if (destination instanceof IAnchoringDestinationFigure){
				isAllowed |= BIDValidityMatrix.isPointToFigureAnchoringPossible((IAnchoringSourcePoint)source, (IAnchoringDestinationFigure)destination);
			}
			if (destination instanceof IAnchoringDestinationPoint){
				isAllowed |= BIDValidityMatrix.isPointToPointAnchoringPossible((IAnchoringSourcePoint)source, (IAnchoringDestinationPoint)destination);
			}
			if (destination instanceof IAnchoringDestinationLine){
				isAllowed |= BIDValidityMatrix.isPointToLineAnchoringPossible((IAnchoringSourcePoint)source, (IAnchoringDestinationLine)destination);
			}
		} else if (source instanceof IAnchoringSourceLine){
			if (destination instanceof IAnchoringDestinationLine){
				isAllowed = true;
			}
		}
		return isAllowed;
	}

	public IRouter getRouter(IAnchoring anchoring,
			IRoutingParameters routingParameters) {
		Object router;
		// The checks run in order, so an anchoring that implements several of these interfaces
		// gets the first matching router; anything else falls through to RemoveAnchoringRouter.
		if (anchoring instanceof IAnchoringPoint2Figure){
			router = new CurveLineRouter();
		} else if (anchoring instanceof IAnchoringPoint2Point){
			router = new SetPointToPointRouter();
		} else if (anchoring instanceof IAnchoringPoint2Line){
			router = new ElongationToFigureOutlineRouter();
		} else {
			router = new RemoveAnchoringRouter();
		}
		return (IRouter)router;
	}

	public boolean decideNesting(INestable inner, INestable outer) {
		// Every inner element may nest in every outer one; the plan sets no nesting limits.
		return true;
	}
	
	@Override
	public ITransactionValidator getTransactionValidator(){
		// A shared instance; the plan adds no transaction checks of its own, though the layer
		// element supplies its own validator.
		return AllowAllTransactionsTransactionValidator.getInstance();
	}

	@Override
	public PlanElementRelation analyzePlanElementRelation(String startPlanElementType,
			String endElementType,
			ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO,
			ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO,
			ILineAppearanceRO lineAppearanceRO) {
		PlanElementRelation result = null;
		// The direction is computed from the markers alone, before the element types are
		// considered.
		final int direction = OBASHIBIDRelationMatrix.getDirection(lineStartMarkerAppearanceRO, lineEndMarkerAppearanceRO);
		// -1: the line markers give no direction
		if(direction != -1) {
			final LineMarker startTypeStyle = lineStartMarkerAppearanceRO.getLineMarkerStyle();
			final LineMarker endTypeStyle = lineEndMarkerAppearanceRO.getLineMarkerStyle();
			// A rhombus or a triangle at either end marks a containment line, and any other marker
			// pair is treated as an access candidate. For example, a triangle at the start with
			// any end marker counts as containment.
			final boolean isContainment = startTypeStyle.equals(LineMarker.RHOMBUS) ||
					startTypeStyle.equals(LineMarker.TRIANGLE) || 
					endTypeStyle.equals(LineMarker.RHOMBUS) || 
					endTypeStyle.equals(LineMarker.TRIANGLE);
			// If the markers say containment but the matrix rejects the type pair, result stays
			// null; access is not tried as a fallback.
			if(isContainment) {
				if(OBASHIBIDRelationMatrix.isContainment(startPlanElementType, endElementType)) {
					// relation type 2: containment
					result = new PlanElementRelation(PlanElementRelation.CONTAINMENT, direction);
				}
			} else if(OBASHIBIDRelationMatrix.isAccess(startPlanElementType, endElementType)) {
				// relation type 0: access
				result = new PlanElementRelation(PlanElementRelation.ACCESS, direction);
			}					
		}
		// Null means no relation: the markers gave no direction, or the type pair does not fit the
		// kind of relation the markers imply.
		return result;
	}

	@Override
	public FlowType getFlowType() {
		return FlowType.VERTICAL;
	}

}
