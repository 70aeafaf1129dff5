/*
 * Plan element for an EPC competency, drawn as a plane outline with name and description
 * supplements, plus an optional comment text supplement attached to the outline figure under the
 * "comment" role. Every comment accessor goes through getComment, which returns null when no such
 * supplement exists, so callers must handle null. The element reports a flat topology, validates
 * transactions with a figure-forcing validator, and uses a fixed default alignment for its name
 * supplement.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCCompetencyRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCCompetencyRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementBPREEPCCompetency extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
		IPMPlanElementBPREEPCCompetencyRO, IPMPlanElementBPREEPCCompetencyRW {
	
	/**
	 * Type ID written by both constructors and also listed among the EPC plan's supported element
	 * types.
	 */
	public static final String XML_TYPE = "bpre.epc.competency";

	/**
	 * Role under which the comment supplement is registered on the outline figure.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	
	@Deprecated
	public PMPlanElementBPREEPCCompetency(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}

	/**
	 * Also calls setType, so a loaded element gets the competency type as well.
	 */
	@Deprecated
	public PMPlanElementBPREEPCCompetency(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
		setType(XML_TYPE);
	}

	
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		// Returns a new validator bound to this element on each call.
		return new ForceValidFiguresTransactionValidator(this);
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	/**
	 * Returns null instead of an action when the outline figure has no comment supplement.
	 */
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();

		return graphicalSupplementText == null ? null : new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}
	
	/**
	 * Requires an outline figure. It expects at most one supplement in the comment role; more than
	 * one trips the assertion when enabled, and otherwise the first is used. The entry is cast to
	 * PMGraphicalSupplementText.
	 */
	private PMGraphicalSupplementText getComment() {
		final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			assert supplementRefs.size() == 1;
			return (PMGraphicalSupplementText) supplementRefs.get(0);
		}
	}


	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null : "ref to graphSuppl is null";
		// Asserts that the supplement belongs to this element before delegating to the inherited
		// router lookup.
		assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW()) : "the graSuppl does not belong to this planelement";
		return super.getResizeSupplementRouter(graphSuppl);
	}
	
	/**
	 * Shared constant returned for every competency instance.
	 */
	private static final Alignment DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT = new Alignment(1, 8);
	@Override
	public Alignment getDefaultAlignmentForNameSupplement() {
		return DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT;
	}
}
