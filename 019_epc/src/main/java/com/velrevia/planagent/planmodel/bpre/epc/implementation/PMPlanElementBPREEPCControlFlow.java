/*
 * Models an EPC control flow element: a plan element whose outline is a line shape, with an
 * optional text comment attached to that outline. The constructors that do not restore from a
 * persistent object set the type string to XML_TYPE. The comment is not stored in a field. It is
 * looked up on demand among the outline figure's supplements in the comment role, and the RO and
 * RW accessors and the set-comment action all return or wrap that same object. The edge accessors
 * expose the outline's line shape, and isBendable always treats the outline figure as bendable.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCControlFlowRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCControlFlowRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

/**
 * data and methods concerning the control flow plan element
 */
public class PMPlanElementBPREEPCControlFlow
		extends
			PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement
		implements
			IPMPlanElementBPREEPCControlFlowRO,
			IPMPlanElementBPREEPCControlFlowRW {

	/**
	 * Type string that setType applies in every constructor except the one that restores from an
	 * EOPlanElement.
	 */
	public static final String XML_TYPE = "bpre.epc.controlflow";

	/**
	 * Role under which the comment text supplement hangs on the outline figure; getComment queries
	 * by it and getCommentTextRole reports it, so both always agree.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	private static String DEFAULT_NAME = "Control Flow"; //$NON-NLS-1$

	/**
	 * @deprecated
	 */
	public PMPlanElementBPREEPCControlFlow(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}

	/**
	 * @deprecated
	 */
	public PMPlanElementBPREEPCControlFlow(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		// Unlike the other constructors, this one does not call setType, so the type is whatever
		// the superclass constructor establishes from eo.
		super(planModelMgr, eo);
	}

	/**
	 * @deprecated
	 */
	public PMPlanElementBPREEPCControlFlow(final PlanModelMgr planModelMgr, final PMPlan plan) {
		super(planModelMgr, plan);
		setType(XML_TYPE);
	}

	/**
	 * @deprecated
	 */
	protected PMPlanElementBPREEPCControlFlow(final PMPlan plan) {
		super(plan.getPlanModelMgr(), plan);
		setType(XML_TYPE);
		// Only this constructor assigns a default name, and it calls the superclass setName
		// directly, so an override of setName in a subclass is not invoked.
		super.setName(DEFAULT_NAME);
	}

	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		// Yields null when the outline carries no comment supplement, so callers must check before
		// running the action.
		return graphicalSupplementText == null ? null
				: new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}

	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	public ITransactionValidator getTransactionValidator() {
		return new ForceValidFiguresTransactionValidator(this);
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	@Override
	public boolean isBendable(final PMFigure figure) {
		// Precondition: the figure must be one of this element's own figures.
		assert getFigureIndex(figure) >= 0;
		// A figure in the "outline" role is always bendable; any other role falls back to the
		// superclass rule.
		if (figure.getRole().equals("outline")) {
			return true;
		} else {
			return super.isBendable(figure);
		}
	}

	@Override
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	@Override
	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	@Override
	public IPMFigureLineShapeRO getEdgeRO() {
		return getEdge();
	}

	@Override
	public IPMFigureLineShapeRW getEdgeRW() {
		return getEdge();
	}

	@SuppressWarnings("unchecked")
	private PMGraphicalSupplementText getComment() {
		final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;
		// Looked up afresh on every call, so a comment added or removed since the last call is
		// seen immediately.
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		if (supplementRefs.size() == 0) {
			return null;
		}
		// At most one comment supplement is expected; with assertions disabled and several
		// present, the first one is returned.
		assert supplementRefs.size() == 1;
		final PMGraphicalSupplementText graphicalSupplementText = (PMGraphicalSupplementText) supplementRefs.get(0);

		return graphicalSupplementText;
	}

	private PMFigureLineShape getEdge() {
		// The edge is the outline figure's own line shape, so getEdgeRO and getEdgeRW hand out the
		// same object.
		return getOutlineFigureLineShape();
	}
}
