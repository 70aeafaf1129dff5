/*
 * Plan model for the bpre.oc plan type, which acts as its own anchoring decider, routing manager
 * and nesting manager. It lists the element types a plan may hold and hands anchoring desirability
 * and permission to OCValidityMatrix. It picks a router from the kind of anchoring, accepts every
 * nesting, and derives relations between connected elements from line marker appearances through
 * BPREOCRelationMatrix. It keeps no state beyond what the base plan holds.
 */
package com.velrevia.planagent.planmodel.bpre.oc.implementation;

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
import com.velrevia.planagent.planmodel.bpre.oc.check.OCValidityMatrix;
import com.velrevia.planagent.planmodel.bpre.oc.relations.BPREOCRelationMatrix;
import com.velrevia.planagent.planmodel.cm.routing.CurveLineRouter;
import com.velrevia.planagent.planmodel.cm.routing.ElongationToFigureOutlineRouter;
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

public class PMPlanBPREOC extends PMPlan implements IAnchoringDecider, IRoutingManager, INestingManager {
    /**
     * Equal in value to the type set by the creating constructor and to the ID that
     * EmptyBPREOCPlanFileFactory supplies.
     */
    public final static String PLAN_TYPE_ID = "bpre.oc";
    private static String XML_TYPE = "bpre.oc";

    /**
     * Wraps an existing persistent plan; unlike the other constructor, it does not call setType.
     */
    public PMPlanBPREOC(PlanModelMgr planModelMgr, EOPlan eo) {
        super(planModelMgr, eo);
    }

    public PMPlanBPREOC(PlanModelMgr planModelMgr) {
        super(planModelMgr);
        setType(XML_TYPE);
    }

    /**
     * Returns a fresh array on each call, so a caller that changes it affects no other caller; the
     * edge entry comes from the edge class's constant and the others are literals.
     */
    public String[] getSupportedPlanElementTypeIDs() {
        return new String[] { 
                "bpre.oc.position", 
                PMPlanElementBPREOCEdge.XML_TYPE,
                "fmc.cm.lineshapecomment",
                "fmc.cm.planecomment",
                "fmc.cm.dotscomment",
                "fmc.cm.legend"
        };
    }

    /**
     * The plan serves as its own manager for routing, nesting and anchoring decisions, so these
     * three getters all return the same object.
     */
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
     * Because isTouchValid tries both orders, swapping source and destination never changes the
     * result.
     */
    public boolean isDesirableAnchoring(IAnchoringSource source, IAnchoringDestination destination) {
        // The flag starts at false and is combined with OR, so the touch check decides the
        // result.
        boolean isDesirable = false;
        IPMFigureRO fig1 = source.getAnchoringFigure();
        IPMFigureRO fig2 = destination.getAnchoringFigure();
        isDesirable |= OCValidityMatrix.isTouchValid(fig1, fig2);
        return isDesirable;
    }

    /**
     * Point sources are tested against each destination interface in turn and the results are
     * ORed, so a destination that implements several interfaces is allowed if any matching check
     * passes. A line source may anchor to any line destination without looking at figure types.
     * Every other combination gives false.
     */
    protected boolean isAllowedAnchoring(IAnchoringSource source, IAnchoringDestination destination) {
        boolean isAllowed = false;
        if (source instanceof IAnchoringSourcePoint) {
            if (destination instanceof IAnchoringDestinationFigure) {
                isAllowed |= OCValidityMatrix.isPointToFigureAnchoringPossible((IAnchoringSourcePoint) source,
                        (IAnchoringDestinationFigure) destination);
            }
            if (destination instanceof IAnchoringDestinationPoint) {
                isAllowed |= OCValidityMatrix.isPointToPointAnchoringPossible((IAnchoringSourcePoint) source,
                        (IAnchoringDestinationPoint) destination);
            }
            if (destination instanceof IAnchoringDestinationLine) {
                isAllowed |= OCValidityMatrix.isPointToLineAnchoringPossible((IAnchoringSourcePoint) source, (IAnchoringDestinationLine) destination);
            }
        }
        else if (source instanceof IAnchoringSourceLine) {
            if (destination instanceof IAnchoringDestinationLine) {
                isAllowed = true;
            }
        }

        return isAllowed;
    }

    /**
     * The router depends only on the anchoring's kind, not on the routing parameters, and a new
     * instance is made on each call; an anchoring of any other kind gets the router that removes
     * the anchoring.
     */
    public IRouter getRouter(IAnchoring anchoring, IRoutingParameters routingParameters) {
        IRouter router = null;

        if (anchoring instanceof IAnchoringPoint2Figure) {
            router = new CurveLineRouter();
        }
        else if (anchoring instanceof IAnchoringPoint2Point) {
            router = new SetPointToPointRouter();
        }
        else if (anchoring instanceof IAnchoringPoint2Line) {
            router = new ElongationToFigureOutlineRouter();
        }
        else {
            router = new RemoveAnchoringRouter();
        }

        return router;
    }

    /**
     * Every inner element may nest inside every outer one.
     */
    public boolean decideNesting(INestable inner, INestable outer) {
        return true;
    }

    public ITransactionValidator getTransactionValidator() {
        return AllowAllTransactionsTransactionValidator.getInstance();
    }

    /**
     * Marker appearances decide the direction first, and element types then decide the relation.
     * Example: a bidirectional line between types that isAccess accepts yields an ACCESS relation,
     * while any other direction value except -1 is tested for containment instead. The result is
     * null when there is no direction or the matching type check fails.
     */
    public PlanElementRelation analyzePlanElementRelation(String startPlanElementType, String endElementType,
            ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO, ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO,
            ILineAppearanceRO lineAppearanceRO) {
        PlanElementRelation planElementRelation = null;

        int direction = BPREOCRelationMatrix.getDirection(lineStartMarkerAppearanceRO, lineEndMarkerAppearanceRO);
        if (direction == -1) {
            // no direction: no relation
        }
        else if (direction == PlanElementRelation.BIDIRECTIONAL) {
            if (BPREOCRelationMatrix.isAccess(startPlanElementType, endElementType)) {
                planElementRelation = new PlanElementRelation(PlanElementRelation.ACCESS, direction);
            }
        }
        else {
            if (BPREOCRelationMatrix.isContainment(startPlanElementType, endElementType)) {
                planElementRelation = new PlanElementRelation(PlanElementRelation.CONTAINMENT, direction);
            }
        }

        return planElementRelation;
    }

    public FlowType getFlowType() {
        return FlowType.VERTICAL;
    }

}
