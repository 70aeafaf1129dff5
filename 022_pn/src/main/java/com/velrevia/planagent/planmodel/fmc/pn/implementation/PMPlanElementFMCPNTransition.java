/*
 * Models a transition element whose outline figure is the only edit figure and is always bendable.
 * Its optional comment is a text supplement attached to that outline under the "comment" role. The
 * private lookup getComment is shared by both comment accessors and by createSetCommentAction, so
 * an element without a comment gets null from each of them. The transaction validator it supplies
 * adds to the base figure check a rule that every plan object holds exactly four points.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNTransitionRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readwrite.IPMPlanElementFMCPNTransitionRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementFMCPNTransition extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement
		implements IPMPlanElementFMCPNTransitionRO, IPMPlanElementFMCPNTransitionRW {

	public final static String XML_TYPE = "fmc.pn.transition"; //$NON-NLS-1$

	public final static String XML_SUPPLEMENT_COMMENT_ROLE = "comment"; //$NON-NLS-1$

	@Deprecated
	public PMPlanElementFMCPNTransition(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	// create
	@Deprecated
	public PMPlanElementFMCPNTransition(final PlanModelMgr planModelMgr) {
		super(planModelMgr);

		// Only the create constructor sets the type; the read constructor just hands the persisted
		// object to the superclass.
		setType(XML_TYPE);
	}

	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	@Override
	public boolean isBendable(final PMFigure figure) {
		// Precondition: the figure must belong to this element, since a negative index means it is
		// not one of its figures.
		assert (getFigureIndex(figure) >= 0);

		// Outline figures are bendable for every transition; any other role defers to the
		// superclass rule.
		if (figure.getRole().equals("outline") == true) { //$NON-NLS-1$
			return true;
		} else {
			return super.isBendable(figure);
		}
	}


	public ITransactionValidator getTransactionValidator() {
		// A new validator is built on each call; the anonymous subclass ANDs the four-point rule
		// onto the base result, so a five-point object fails even when the base check passes.
		return new ForceValidFiguresTransactionValidator(this) {
			@Override
			protected boolean isPlanObjectOk(final IPMPlanObjectRO planObject) {
				boolean isOk = super.isPlanObjectOk(planObject);

				isOk &= (planObject.getPointListRO().getPointCount() == 4);

				return isOk;
			}
		};
	}

	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {

		// With no comment supplement there is nothing to edit, so no action is built and the
		// caller receives null.
		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();

		return (graphicalSupplementText == null) ? null : new ACSetTextGraphicalSupplementText(actionContext,
				graphicalSupplementText, comment);
	}

	public Collection getEditFigures() {
		return Collections.singleton(getOutlineFigure());
	}

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
		// Both asserts require a non-null supplement owned by this element before the superclass
		// picks the router.
		assert (graphSuppl != null);
		assert (getPlanElementRW().equals(graphSuppl.getPlanElementRW()));
		return super.getResizeSupplementRouter(graphSuppl);
	}

	private PMGraphicalSupplementText getComment() {
		final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert (outlineFigure != null);

		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		assert (supplementRefs != null);

		// Zero supplements means no comment. More than one trips the assertion; with assertions
		// off, the first one is used.
		if (supplementRefs.size() == 0) {
			return null; // means: no comments available
		} else {
			assert (supplementRefs.size() == 1);
			return (PMGraphicalSupplementText) supplementRefs.get(0);
		}
	}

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

	public int getHorizontalGiveWayAlignmentForNameSupplement() {
		return 1;
	}
}
