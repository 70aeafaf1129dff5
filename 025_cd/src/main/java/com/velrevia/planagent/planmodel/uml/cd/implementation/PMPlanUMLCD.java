/*
 * Class-diagram plan type that acts as its own anchoring decider, routing manager and nesting
 * manager, so the three getters return this same object. Anchoring desirability and permission
 * consult UMLCDValidityMatrix, routers are picked by the kind of anchoring, and relations between
 * elements are classified from line marker appearance through UMLCDRelationMatrix. Nesting, as
 * well as every transaction, is allowed without conditions, and the flow direction is fixed as
 * vertical.
 */
package com.velrevia.planagent.planmodel.uml.cd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.FlowType;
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
import com.velrevia.planagent.planmodel.uml.cd.check.UMLCDValidityMatrix;
import com.velrevia.planagent.planmodel.uml.cd.relations.UMLCDRelationMatrix;

public class PMPlanUMLCD
      extends PMPlan
      implements IAnchoringDecider, IRoutingManager, INestingManager {

   public final static String PLAN_TYPE_ID = "uml.cd"; //$NON-NLS-1$
   /**
    * PLAN_TYPE_ID doubles as the XML type that the fresh-plan constructor sets.
    */
   private static String XML_TYPE = PLAN_TYPE_ID;

   /**
    * The loading constructor does not call setType.
    */
   public PMPlanUMLCD(final PlanModelMgr planModelMgr, final EOPlan eo) {
      super(planModelMgr, eo);
   }

   public PMPlanUMLCD(final PlanModelMgr planModelMgr) {
      super(planModelMgr);
      setType(XML_TYPE);
   }

   @Override
public String[] getSupportedPlanElementTypeIDs() {
      return new String[] {
         "uml.cd.package", //$NON-NLS-1$
         "uml.cd.relation", //$NON-NLS-1$
         "uml.cd.entity", //$NON-NLS-1$
         "fmc.cm.lineshapecomment", //$NON-NLS-1$
         "fmc.cm.planecomment", //$NON-NLS-1$
         "fmc.cm.legend", //$NON-NLS-1$
         "fmc.cm.dotscomment" //$NON-NLS-1$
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

   /**
    * Source and destination are ignored: the matrix's touch flag is OR'd into false, so every pair
    * gets the same answer.
    */
   public boolean isDesirableAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {
      boolean isDesirable = false;

      isDesirable |= UMLCDValidityMatrix.isTouchValid();

      return isDesirable;
   }

   /**
    * Only point sources can anchor, and any other source gives false; figure destinations ask the
    * matrix with both parties, point destinations use its parameterless check, and a destination
    * implementing both interfaces passes if either check does.
    */
   protected boolean isAllowedAnchoring(final IAnchoringSource source, final IAnchoringDestination destination) {
      boolean isAllowed = false;

      if (source instanceof IAnchoringSourcePoint) {
         if (destination instanceof IAnchoringDestinationFigure) {
            isAllowed |= UMLCDValidityMatrix.isPointToFigureAnchoringPossible((IAnchoringSourcePoint) source, (IAnchoringDestinationFigure) destination);
         }
         if (destination instanceof IAnchoringDestinationPoint) {
            isAllowed |= UMLCDValidityMatrix.isPointToPointAnchoringPossible();
         }
      }

      return isAllowed;
   }

   /**
    * Point-to-figure anchorings get a curve router and point-to-point a point-setting router;
    * every other anchoring, null included because instanceof fails, gets a router that removes the
    * anchoring.
    */
   public IRouter getRouter(final IAnchoring anchoring, final IRoutingParameters routingParameters) {
      final IRouter router;

      if(anchoring instanceof IAnchoringPoint2Figure) {
         router = new CurveLineRouter();
      } else if(anchoring instanceof IAnchoringPoint2Point){
         router = new SetPointToPointRouter();
      } else {
         router = new RemoveAnchoringRouter();
      }

      return router;
   }

   public boolean decideNesting(final INestable inner, final INestable outer) {
      // Every inner/outer pair may nest.
      boolean nestingAllowed = true;
      return nestingAllowed;
   }

   public ITransactionValidator getTransactionValidator() {
      return AllowAllTransactionsTransactionValidator.getInstance();
   }

   @Override
public PlanElementRelation analyzePlanElementRelation(final String startPlanElementType, final String endPlanElementType, final ILineStartMarkerAppearanceRO lineStartMarkerAppearanceRO,  final ILineEndMarkerAppearanceRO lineEndMarkerAppearanceRO, final ILineAppearanceRO lineAppearanceRO) {
      // -1 means the markers give no recognised direction, which yields null.
      final int direction = UMLCDRelationMatrix.getDirection(lineStartMarkerAppearanceRO, lineEndMarkerAppearanceRO);
      if(direction != -1) {
         // Bidirectional lines can only be access relations and other directions only containment;
         // if the matrix rejects the types, the result is null, e.g. bidirectional markers between
         // types that count as containment but not access still return null.
         if(direction == PlanElementRelation.BIDIRECTIONAL) {
            if(UMLCDRelationMatrix.isAccess(startPlanElementType, endPlanElementType)) {
               return new PlanElementRelation(PlanElementRelation.ACCESS,direction);
            }
         } else {
            if(UMLCDRelationMatrix.isContainment(startPlanElementType, endPlanElementType)) {
               return new PlanElementRelation(PlanElementRelation.CONTAINMENT, direction);
            }
         }
      }
      return null;
   }

   @Override
public FlowType getFlowType() {
      // The plan's flow is always vertical.
      return FlowType.VERTICAL;
   }

}
