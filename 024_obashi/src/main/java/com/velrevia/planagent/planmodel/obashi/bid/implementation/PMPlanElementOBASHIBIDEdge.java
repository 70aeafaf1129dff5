/*
 * Edge plan element for BID plans, shaped as a line and reporting DEEP topology. Its outline
 * figure has three uses: getEdgeRO returns it as the edge line, it is always bendable, and
 * comments attach to it. Every comment accessor and the set-comment action share one private
 * lookup of text supplements under the comment role, so they agree on the same supplement or on
 * null.
 */
package com.velrevia.planagent.planmodel.obashi.bid.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.obashi.bid.access.readonly.IPMPlanElementOBASHIBIDEdgeRO;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

/**
 * Edge of a BID plan: a line-shaped element whose outline figure is the edge; it carries a name,
 * a description and at most one comment on the outline.
 */
public class PMPlanElementOBASHIBIDEdge extends PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement implements
		IPMPlanElementOBASHIBIDEdgeRO, IPMPlanElementWithCommentSupplementRW {

	/**
	 * Only the new-element constructor calls setType with this value.
	 */
	public static final String XML_TYPE = "obashi.bid.edge";

	/**
	 * Role used to find the comment supplement on the outline figure.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	/**
	 * @deprecated
	 */
	public PMPlanElementOBASHIBIDEdge(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.setType(XML_TYPE);
	}

	/**
	 * @deprecated
	 */
	public PMPlanElementOBASHIBIDEdge(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		// No setType call follows here, unlike in the agent, so the type comes only from the
		// superclass constructor.
		super(planModelMgr, eo);
	}

	@Override
	public TopologyType getToplogyType() {
		// DEEP, whereas the agent reports FLAT.
		return TopologyType.DEEP;
	}

	@Override
	public boolean isBendable(final PMFigure figure) {
		// The outline is always bendable; other figures follow the superclass.
		return "outline".equals(figure.getRole()) || super.isBendable(figure);
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		// As for the agent, each call returns a fresh validator bound to this element.
		return new ForceValidFiguresTransactionValidator(this);
	}

	@Override
	public IPMFigureLineShapeRO getEdgeRO() {
		// The edge line is the outline figure itself, viewed as a line shape.
		return getOutlineFigureLineShape();
	}

	/**
	 * Returns null when the edge has no comment supplement.
	 */
	@Override
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW text = getComment();
		return text == null ? null : new ACSetTextGraphicalSupplementText(actionContext, text, comment);
	}

	@Override
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	@Override
	public IPMGraphicalSupplementTextRW getCommentRW() {
		// The read-write and read-only views return the same object from the lookup.
		return getComment();
	}

	@Override
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	@Override
	public IPMFigureRW getFigureToCommentRW() {
		// This is the same outline figure that getComment searches, so a comment placed here is
		// found there.
		return getOutlineFigureRW();
	}

	/**
	 * At most one comment is expected on the outline; without assertions the first one wins.
	 */
	private PMGraphicalSupplementText getComment() {
		// The cast assumes a PMFigure outline. A null outline is caught only when assertions are
		// on; otherwise the next call throws a NullPointerException.
		final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null : "outlineFigure is NULL.";
		// The typed list needs no cast of its entries, unlike the agent's raw list.
		final List<PMGraphicalSupplementText> comments = outlineFigure.getGraphicalSupplementsTyped(XML_SUPPLEMENT_COMMENT_ROLE,
				PMGraphicalSupplementText.class);
		// Zero comments return null before the single-comment assertion is reached, so an edge
		// without a comment never trips it.
		if (comments.isEmpty()) {
			return null;
		}
		assert comments.size() == 1 : "more than one comment found";
		return comments.get(0);
	}
}
