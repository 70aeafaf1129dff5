/*
 * Models a connection between BPMN elements as a line-shape outline with name and description,
 * plus an optional comment text supplement on that outline. It extends the line-shape base rather
 * than PMPlanElementBPMNBPDNode, so it repeats the comment handling locally. Both comment getters
 * and createSetCommentAction share the private getComment for this. The outline is always
 * bendable, and each getTransactionValidator call returns a new
 * ForceValidFiguresTransactionValidator bound to this element.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDRelationRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

/**
 * Connection between BPMN elements (sequence flow, message flow, association); its edge is the
 * line-shape outline, whose markers give the direction.
 */
public class PMPlanElementBPMNBPDRelation extends PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement implements
		IPMPlanElementBPMNBPDRelationRO, IPMPlanElementWithCommentSupplementRW {

	public static final String XML_TYPE = "bpmn.bpd.relation";

	/**
	 * Same role string as the node comment, so nodes and relations store their comments under one
	 * role.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	@Deprecated
	public PMPlanElementBPMNBPDRelation(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// Set after the base constructor, which takes no type; the loading constructor keeps the
		// stored type instead.
		setType(XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPMNBPDRelation(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	public ITransactionValidator getTransactionValidator() {
		return new ForceValidFiguresTransactionValidator(this);
	}

	@Override
	public boolean isBendable(final PMFigure figure) {
		// Checks that the figure belongs to this element, but only when assertions are enabled.
		assert getFigureIndex(figure) >= 0;
		// The outline is bendable whatever the base class says; every other figure is decided by
		// the base class.
		return figure.getRole().equals(XML_ROLE_FIGURE_OUTLINE) || super.isBendable(figure);
	}

	public IPMFigureLineShapeRO getEdgeRO() {
		return getOutlineFigureLineShape();
	}

	/**
	 * Returns null when the edge carries no comment supplement.
	 */
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW text = getComment();
		return text == null ? null : new ACSetTextGraphicalSupplementText(actionContext, text, comment);
	}

	/**
	 * Both comment getters return the same object, typed as a read-only or a read-write view.
	 */
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	/**
	 * Reads the outline without a null check and returns the first comment supplement, or null
	 * when there is none. With assertions off, a second comment is ignored. The cast throws
	 * ClassCastException if the role holds another kind of supplement.
	 */
	private PMGraphicalSupplementText getComment() {
		final List<?> supplements = getOutlineFigure().getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		assert supplements.size() <= 1 : "more than one comment supplement";
		return supplements.isEmpty() ? null : (PMGraphicalSupplementText) supplements.get(0);
	}
}
