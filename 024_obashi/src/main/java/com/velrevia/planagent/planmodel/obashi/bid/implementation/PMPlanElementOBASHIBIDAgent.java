/*
 * Agent plan element for BID plans, built either new or from a persistent object, and both
 * constructors then set the agent type. The comment lives as a text graphical supplement under the
 * comment role on the outline figure. The read-only and read-write comment accessors and the
 * set-comment action all go through one private lookup, so they agree on the same supplement or on
 * null. Comments attach to the outline figure, and that is the figure the lookup searches.
 */
package com.velrevia.planagent.planmodel.obashi.bid.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.obashi.bid.access.readonly.IPMPlanElementOBASHIBIDAgentRO;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

/**
 * Agent element of a BID plan: a flat plane outline that carries a name, a description and at most
 * one comment text on its outline figure.
 */
public class PMPlanElementOBASHIBIDAgent extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementOBASHIBIDAgentRO,
		IPMPlanElementWithCommentSupplementRW {

	/**
	 * Type string that both constructors pass to setType.
	 */
	public final static String XML_TYPE = "obashi.bid.agent";

	/**
	 * Role under which the comment supplement is searched on the outline figure;
	 * getCommentTextRole reports the same value.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	/**
	 * @deprecated
	 */
	public PMPlanElementOBASHIBIDAgent(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// Runs after the superclass constructor, so this value replaces any type set there.
		this.setType(PMPlanElementOBASHIBIDAgent.XML_TYPE);
	}

	/**
	 * @deprecated
	 */
	public PMPlanElementOBASHIBIDAgent(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
		// Unlike the edge's restoring constructor, this one also sets the type after the
		// superclass has read the persistent object.
		this.setType(PMPlanElementOBASHIBIDAgent.XML_TYPE);
	}

	@Override
	public TopologyType getToplogyType() {
		// Agents report FLAT, while edges in this package report DEEP.
		return TopologyType.FLAT;
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		// A new validator bound to this element is created on every call.
		return new ForceValidFiguresTransactionValidator(this);
	}

	@Override
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		// Without a comment supplement no action is built and callers receive null.
		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		return graphicalSupplementText == null ? null : new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}

	@Override
	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	@Override
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	@Override
	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	@Override
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	private PMGraphicalSupplementText getComment() {
		// Raw list of the outline's supplements under the comment role; the cast assumes the
		// outline figure is a PMFigure.
		final List supplementRefs = ((PMFigure) getOutlineFigure()).getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		// This check runs only when assertions are enabled; otherwise any further comments are
		// ignored and the first one is used.
		assert supplementRefs.size() <= 1;
		// An empty list means there is no comment, so null comes back here and from every
		// accessor. The entry is cast to PMGraphicalSupplementText without a type check.
		return supplementRefs.isEmpty() ? null : (PMGraphicalSupplementText) supplementRefs.get(0);
	}
}
