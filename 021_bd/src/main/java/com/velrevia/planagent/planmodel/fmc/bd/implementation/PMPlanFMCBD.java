/*
 * Defines the fmc.bd plan type, and the plan object acts as its own anchoring decider, routing
 * manager and nesting manager, each getter returning this. Anchoring is allowed only from a point
 * source, to a figure or to a point, as BDValidityMatrix decides, and the router is then chosen
 * from the kind of anchoring. Nesting is always refused and every transaction is allowed. Lines
 * between elements are classified as access relations through FMCBDRelationMatrix, and after
 * loading, each channel element is migrated.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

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
import com.velrevia.planagent.planmodel.cm.routing.CurveLineRouter;
import com.velrevia.planagent.planmodel.cm.routing.RemoveAnchoringRouter;
import com.velrevia.planagent.planmodel.cm.routing.SetPointToPointRouter;
import com.velrevia.planagent.planmodel.fmc.bd.check.BDValidityMatrix;
import com.velrevia.planagent.planmodel.fmc.bd.relations.FMCBDRelationMatrix;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.nesting.INestable;
import com.velrevia.planagent.planmodel.nesting.INestingManager;
import com.velrevia.planagent.planmodel.persistent.EOPlan;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;
import com.velrevia.planagent.planmodel.relations.PlanElementRelation;
import com.velrevia.planagent.planmodel.routing.IRouter;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.transactions.AllowAllTransactionsTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.ArrayList;
import java.util.List;

public class PMPlanFMCBD extends PMPlan implements IAnchoringDecider, IRoutingManager, INestingManager {
    
    public static final String PLAN_TYPE_ID = "fmc.bd";
    /**
     * Private alias of PLAN_TYPE_ID; only the constructor without eo sets it as the type.
     */
    private static String XML_TYPE = PLAN_TYPE_ID;

    
    public PMPlanFMCBD(final PlanModelMgr planModelMgr, final EOPlan eo) {
        super(planModelMgr, eo);
    }

    public PMPlanFMCBD(final PlanModelMgr planModelMgr) {
        super(planModelMgr);
        this.setType(XML_TYPE);
    }

    @Override
    public String[] getSupportedPlanElementTypeIDs() {
        return new String[] {
        		"fmc.bd.agent",
        		"fmc.bd.channel",
        		"fmc.bd.modifyingstorageaccess",
                "fmc.bd.storage",
    			"fmc.bd.storageaccess",
                "fmc.cm.entity",
                "fmc.cm.dotscomment",
                "fmc.cm.lineshapecomment",
                "fmc.cm.legend",
                "fmc.cm.planecomment"
        };
    }

    @Override
    public IRoutingManager getRoutingManager() {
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

    @Override
    public boolean isDesirableAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {
        boolean isDesirable = false;

        IPMFigureRO fig1 = source.getAnchoringFigure();
        IPMFigureRO fig2 = destination.getAnchoringFigure();

        isDesirable |= BDValidityMatrix.isTouchValid(fig1, fig2);

        return isDesirable;
    }

    @Override
    protected boolean isAllowedAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {
        boolean isAllowed = false;

        if (source instanceof IAnchoringSourcePoint) {

            if (destination instanceof IAnchoringDestinationFigure) {
                isAllowed |= BDValidityMatrix.isPointToFigureAnchoringPossible((IAnchoringSourcePoint) source, (IAnchoringDestinationFigure) destination);
            }

            if (destination instanceof IAnchoringDestinationPoint) {
                isAllowed |= BDValidityMatrix.isPointToPointAnchoringPossible((IAnchoringSourcePoint) source, (IAnchoringDestinationPoint) destination);
            }

        }

        return isAllowed;
    }

    @Override
    public IRouter getRouter(final IAnchoring anchoring, final IRoutingParameters routingParameters) {
        Object o;

        if (anchoring instanceof IAnchoringPoint2Figure) {
            o = new CurveLineRouter();
        } else if (anchoring instanceof IAnchoringPoint2Point) {
            o = new SetPointToPointRouter();
        } else {
            o = new RemoveAnchoringRouter();
        }

        return (IRouter) o;
    }

    @Override
    public boolean decideNesting(final INestable inner, final INestable outer) {
        boolean nestingAllowed = false;
        return nestingAllowed;
    }

    @Override
    public ITransactionValidator getTransactionValidator() {
        // we always allow a transaction.
        return AllowAllTransactionsTransactionValidator.getInstance();
    }

    @Override
    public PlanElementRelation analyzePlanElementRelation(String startPlanElementType, String endPlanElementType, ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO,
            ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO, ILineAppearanceRO lineAppearanceRO) {
        int direction = FMCBDRelationMatrix.getDirection(lineStartMarkerAppearanceRO, lineEndMarkerAppearanceRO);

        // -1: no direction could be determined
        if (direction == -1) {
            return null;
        }

        if (FMCBDRelationMatrix.isAccess(startPlanElementType,endPlanElementType)) {
            return new PlanElementRelation(PlanElementRelation.ACCESS, direction);
        }

        return null;
    }
    
    @Override
    public void migrateAfterDeserialization() throws EXPlanCreationException {
        List<PMPlanElement> planElements = new ArrayList<PMPlanElement>();
        for (int i = 0; i < getPlanElementCount(); i++) {
            PMPlanElement planElement = getPlanElement(i);
            planElements.add(planElement);
        }
        for (PMPlanElement planElement : planElements) {
            if (planElement instanceof PMPlanElementFMCBDChannel) {
                PMPlanElementFMCBDChannel channel = (PMPlanElementFMCBDChannel)planElement;
                channel.migrateAfterDeserialization();
            }
        }
    }

	@Override
	public FlowType getFlowType() {
		return FlowType.UNKNOWN;
	}

}
