/*
 * Models a class-diagram relation drawn as one line-shaped outline figure, with comment,
 * start-cardinality and end-cardinality texts held as graphical supplements on that outline. The
 * edge, the edit figures and the comment target all resolve to that same outline figure. Each
 * supplement accessor searches the outline by role string on every call rather than caching a
 * reference, so it sees supplements added or removed since the last call. Read-only and read-write
 * accessors return the same object under different interfaces. A missing supplement yields null,
 * and createSetCommentAction passes that on by returning null.
 */
package com.velrevia.planagent.planmodel.uml.cd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementGlueOnLineAndKeepSizeRouter;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.AllowAllTransactionsTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;
import com.velrevia.planagent.planmodel.uml.cd.access.readonly.IPMPlanElementUMLCDRelationRO;
import com.velrevia.planagent.planmodel.uml.cd.access.readwrite.IPMPlanElementUMLCDRelationRW;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementUMLCDRelation
      extends PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement
      implements IPMPlanElementUMLCDRelationRO, IPMPlanElementUMLCDRelationRW {

   /**
    * XML_TYPE is the type id set by the non-persisted constructors, and the three role constants
    * are the keys passed to getGraphicalSupplements.
    */
   public final static String XML_TYPE = "uml.cd.relation"; //$NON-NLS-1$
   public final static String XML_SUPPLEMENT_COMMENT_ROLE = "comment"; //$NON-NLS-1$
   public final static String XML_SUPPLEMENT_START_CARDINALITY_ROLE = "startcardinality"; //$NON-NLS-1$
   public final static String XML_SUPPLEMENT_END_CARDINALITY_ROLE = "endcardinality"; //$NON-NLS-1$

	/**
	 * Hides a same-named superclass field; the plan-based constructor passes this value to
	 * setName, so relations created for a plan start named "Relation".
	 */
	@SuppressWarnings("hiding")
   private static String DEFAULT_NAME = "Relation"; //$NON-NLS-1$

   @Deprecated
   public PMPlanElementUMLCDRelation(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
      super(planModelMgr, eo);
   }
   
   @Deprecated
   public PMPlanElementUMLCDRelation(final PlanModelMgr planModelMgr) {
      super(planModelMgr);
      setType(XML_TYPE);
   }

   @Deprecated
   protected PMPlanElementUMLCDRelation(final PMPlan plan) {
      // Takes the manager from the plan itself, then sets type and default name only after the
      // superclass has initialised.
      super(plan.getPlanModelMgr(), plan);
      setType(XML_TYPE);
      // Calling super.setName bypasses any subclass override of setName while the object is still
      // being constructed.
      super.setName(DEFAULT_NAME);
   }

   public TopologyType getToplogyType() {
      return TopologyType.FLAT;
   }

   @Override
   public boolean isBendable(final PMFigure figure) {
      // Precondition: the figure must belong to this element, checked only when assertions are
      // enabled.
      assert getFigureIndex(figure) >= 0;

      // Figures with role "outline" are always bendable and other roles defer to the superclass;
      // getRole() must not return null here or equals throws.
      if(figure.getRole().equals("outline")) { //$NON-NLS-1$
         return true; // outer shape is bendable
      }
      return super.isBendable(figure);
   }

   /**
    * Every transaction on this element is accepted by the shared validator instance.
    */
   public ITransactionValidator getTransactionValidator() {
      return AllowAllTransactionsTransactionValidator.getInstance();
   }

   /**
    * Returns null instead of an action when the outline has no comment supplement, so callers must
    * check before running it.
    */
   public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
      final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
      return (graphicalSupplementText == null) ? null : new ACSetTextGraphicalSupplementText(actionContext,
            graphicalSupplementText, comment);
   }

   /**
    * The edge is the outline line shape, so getEdgeRO and getEdgeRW return the same object.
    */
   private PMFigureLineShape getEdge() {
      return getOutlineFigureLineShape();
   }

   @Override
   public IPMFigureLineShapeRO getEdgeRO() {
      return getEdge();
   }

   @Override
   public IPMFigureLineShapeRW getEdgeRW() {
      return getEdge();
   }

   /**
    * Builds a new router on each call; the asserts require a non-null supplement that belongs to
    * this same plan element.
    */
   public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
      assert(graphSuppl != null);
      assert(this.getPlanElementRW().equals(graphSuppl.getPlanElementRW()));

      // The anonymous subclass ignores the figure argument and returns the supplement given here,
      // so the router fixes exactly that supplement whichever figure it is asked about.
      final AbstractResizeSupplementRouter router = new ResizeSupplementGlueOnLineAndKeepSizeRouter(
            graphSuppl.getRole()) {
         @Override
		protected IPMGraphicalSupplementRW findSupplementToFix(final IPMFigureRW figure) {
            return graphSuppl;
         }
      };

      return router;
   }

   /**
    * Only the outline figure is editable, returned as an immutable one-element set.
    */
   public Collection getEditFigures() {
      return Collections.singleton(getOutlineFigure());
   }

   /**
    * An outline with one "comment" supplement returns it, and one with none returns null.
    */
   private PMGraphicalSupplementText getComment() {
      final PMFigure outlineFigure = (PMFigure)getOutlineFigure();
      assert (outlineFigure != null) : "outlineFigure is NULL."; //$NON-NLS-1$
      final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
      assert (supplementRefs != null) : "supplementRefs is NULL."; //$NON-NLS-1$

      if(supplementRefs.size() == 0) {
         return null;
      } else {
         // With assertions disabled, more than one match does not fail and the first reference is
         // returned.
         assert (supplementRefs.size() == 1) : "it was not exactly one reference found"; //$NON-NLS-1$
         return (PMGraphicalSupplementText)supplementRefs.get(0);
      }
   }

   public IPMGraphicalSupplementTextRO getCommentRO() {
      return getComment();
   }

   public IPMGraphicalSupplementTextRW getCommentRW() {
      return getComment();
   }

   /**
    * The role string under which getComment searches the outline.
    */
   public String getCommentTextRole() {
      return XML_SUPPLEMENT_COMMENT_ROLE;
   }

   /**
    * Comments attach to the outline figure, which is the figure getComment searches.
    */
   public IPMFigureRW getFigureToCommentRW() {
      return getOutlineFigureRW();
   }

   /**
    * Same lookup as getComment under the "startcardinality" role: none gives null, one gives that
    * supplement.
    */
   private PMGraphicalSupplementText getStartCardinality() {
      final PMFigure outlineFigure = (PMFigure)getOutlineFigure();
      assert (outlineFigure != null) : "outlineFigure is NULL."; //$NON-NLS-1$
      final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_START_CARDINALITY_ROLE);
      assert (supplementRefs != null) : "supplementRefs is NULL."; //$NON-NLS-1$

      if(supplementRefs.size() == 0) {
         return null;
      } else {
         assert (supplementRefs.size() == 1) : "it was not exactly one reference found"; //$NON-NLS-1$
         return (PMGraphicalSupplementText)supplementRefs.get(0);
      }
   }

   @Override
   public IPMGraphicalSupplementTextRO getStartCardinalityRO() {
      return getStartCardinality();
   }

   @Override
   public IPMGraphicalSupplementTextRW getStartCardinalityRW() {
      return getStartCardinality();
   }

   /**
    * Same lookup under the "endcardinality" role, with the same zero-or-one expectation.
    */
   private PMGraphicalSupplementText getEndCardinality() {
      final PMFigure outlineFigure = (PMFigure)getOutlineFigure();
      assert (outlineFigure != null) : "outlineFigure is NULL."; //$NON-NLS-1$
      final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_END_CARDINALITY_ROLE);
      assert (supplementRefs != null) : "supplementRefs is NULL."; //$NON-NLS-1$

      if(supplementRefs.size() == 0) {
         return null;
      } else {
         assert (supplementRefs.size() == 1) : "it was not exactly one reference found"; //$NON-NLS-1$
         return (PMGraphicalSupplementText)supplementRefs.get(0);
      }
   }

   @Override
   public IPMGraphicalSupplementTextRO getEndCardinalityRO() {
      return getEndCardinality();
   }

   @Override
   public IPMGraphicalSupplementTextRW getEndCardinalityRW() {
      return getEndCardinality();
   }


}
