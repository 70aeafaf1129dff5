/*
 * Defines the org-chart position plan element, whose outline figure can carry two optional
 * graphical supplements, a comment text and a stickman, each looked up by role on that figure. All
 * comment and stickman getters go through private lookups that read the outline figure's
 * supplements for one role. These lookups return null when none is attached and assume at most
 * one. Resizing the stickman uses a straight-line fitting router, while other supplements use the
 * superclass router. Edits are checked by a ForceValidFiguresTransactionValidator, and the figure
 * with role "outline" always counts as bendable.
 */
package com.velrevia.planagent.planmodel.bpre.oc.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.oc.access.readonly.IPMPlanElementBPREOCPositionRO;
import com.velrevia.planagent.planmodel.bpre.oc.access.readwrite.IPMPlanElementBPREOCPositionRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementStickmanRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementStickmanRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementStickman;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementBPREOCPosition extends
		PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
		IPMPlanElementBPREOCPositionRO, IPMPlanElementBPREOCPositionRW {

	/**
	 * Type key for this element; TACreateBPREOCPosition passes the same string as a literal and
	 * BPREOCRelationMatrix compares against this constant, so changing it means changing both.
	 */
	public final static String XML_TYPE = "bpre.oc.position"; //$NON-NLS-1$
	/**
	 * Role under which the stickman supplement hangs on the outline figure; getStickmanRole
	 * returns the same text as a literal, so the two must stay equal.
	 */
	public static final String XML_SUPPLEMENT_STICKMAN_ROLE = "stickman"; //$NON-NLS-1$
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment"; //$NON-NLS-1$

	/**
	 * Used for brand-new elements: it sets the type key itself, because there is no stored object
	 * to take it from.
	 */
	@Deprecated
	public PMPlanElementBPREOCPosition(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(PMPlanElementBPREOCPosition.XML_TYPE);
	}

	/**
	 * Used when wrapping a stored element; unlike the other constructor it does not call setType.
	 */
	@Deprecated
	public PMPlanElementBPREOCPosition(PlanModelMgr planModelMgr,
			EOPlanElement eOPlanElement) {
		super(planModelMgr, eOPlanElement);
	}

	@Override
	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		// A new validator is built on every call and bound to this element.
		return new ForceValidFiguresTransactionValidator(this);
	}

	@Override
	public boolean isBendable(PMFigure figureToTest) {
		// Precondition: the figure must belong to this element; this is checked only when
		// assertions are enabled.
		assert getFigureIndex(figureToTest) >= 0;
		// The role is compared by calling equals on getRole(), so a figure with a null role would
		// throw here.
		if (figureToTest.getRole().equals("outline")) { //$NON-NLS-1$
			return true;
		}

		return super.isBendable(figureToTest);
	}

	/**
	 * Returns null instead of an action when no comment supplement is attached, so callers must
	 * check before running it.
	 */
	public Action createSetCommentAction(String newValue,ActionContext actionContext){
		IPMGraphicalSupplementTextRW commentRW =getComment();
		return commentRW ==null? null:new ACSetTextGraphicalSupplementText(actionContext, commentRW, newValue);
	}
	
	@Override
	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public String getCommentTextRole(){
		return PMPlanElementBPREOCPosition.XML_SUPPLEMENT_COMMENT_ROLE;
	}

	/**
	 * Comments attach to the outline figure, the same figure getComment searches.
	 */
	public IPMFigureRW getFigureToCommentRW(){
		return getOutlineFigureRW();
	}

	@Override
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}
	
	/**
	 * Casts the outline figure to PMFigure and reads its comment-role supplements. An empty list
	 * gives null. More than one is caught only by the assertion; without assertions the first
	 * entry wins.
	 */
	private PMGraphicalSupplementText getComment(){
		PMFigure figure = (PMFigure) getOutlineFigure();
		assert (figure != null);

		List<PMGraphicalSupplement> supplementRefs = figure
				.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);

		if (supplementRefs.size() == 0) {
			return null;
		} else {
			assert (supplementRefs.size() == 1);
			return (PMGraphicalSupplementText) supplementRefs.get(0);
		}

	}
	
	

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(
			IPMGraphicalSupplementRW graphicalSupplement) {

		// The stickman is routed by a straight-line fitting router

		assert graphicalSupplement != null : "ref to graphSuppl is null"; //$NON-NLS-1$
		assert this.getPlanElementRW().equals(
				graphicalSupplement.getPlanElementRW()) : "the graSuppl does not belong to this planelement"; //$NON-NLS-1$

		// Compared by identity. getStickman returns null when no stickman exists, and the argument
		// is asserted non-null, so a missing stickman never matches by accident.
		if (this.getStickman() == graphicalSupplement) {
			return new ResizeSupplementFittingStraightLineRouter(
					graphicalSupplement);
		}

		return super.getResizeSupplementRouter(graphicalSupplement);
	}

	// STICKMAN

		@Override
		public String getStickmanRole() {
			return "stickman";
		}

		@Override
		public IPMFigureRW getFigureForStickman() {
			return getOutlineFigureRW();
		}

		/**
		 * Same lookup pattern as getComment, but on the figure from getFigureForStickman. The raw
		 * List makes the cast below unchecked.
		 */
		public PMGraphicalSupplementStickman getStickman() {
			PMFigure outlineFigure = (PMFigure)getFigureForStickman();
			assert outlineFigure != null : "outlineFigure is NULL.";

			List supplementRefs = outlineFigure
					.getGraphicalSupplements(XML_SUPPLEMENT_STICKMAN_ROLE);

			assert supplementRefs != null : "supplementRefs is NULL.";
			if (supplementRefs.size() == 0) {
				return null;
			} else {
				assert supplementRefs.size()==1 : "supplementRefs does not contain exactly one element";
				return (PMGraphicalSupplementStickman) supplementRefs.get(0);
			}

		}

		/**
		 * The read-only and read-write views return the same object.
		 */
		public IPMGraphicalSupplementStickmanRO getStickmanRO() {
			return getStickman();
		}

		public IPMGraphicalSupplementStickmanRW getStickmanRW() {
			return getStickman();
		}
	// STICKMAN
}
