/*
 * Builds the block diagram agent on a plane-outline element with name and description supplements,
 * and makes the outline figure the one that is edited, shadowed, commented and given a stickman.
 * Comment and stickman are found as graphical supplements of fixed roles on the outline, at most
 * one each, and the lookups return null when one is absent. The stickman gets a straight-line
 * resize router and other supplements get the superclass's router. Transactions are checked by a
 * validator forcing valid figures. Shadows are the figures of role "shadow", with no geometry or
 * line appearance supplied by the agent.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithOptionalShadowRW;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementStickmanRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementStickmanRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementStickman;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDAgentRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDAgentRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Plan element for an agent in a block diagram: a plane outline with name and description
 * supplements, an optional comment, an optional stickman and shadow support.
 */
public class PMPlanElementFMCBDAgent extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementFMCBDAgentRO, IPMPlanElementFMCBDAgentRW, IPMPlanElementWithOptionalShadowRW {

	public static final String XML_TYPE = "fmc.bd.agent";

	/**
	 * Role under which the comment text supplement hangs on the outline figure.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	/**
	 * Role under which the stickman supplement hangs on the outline figure.
	 */
	public static final String XML_SUPPLEMENT_STICKMAN_ROLE = "stickman";

	@Deprecated
	public PMPlanElementFMCBDAgent(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
		// Set after loading as well, so the element reports the agent type whatever type the
		// stored object held.
		this.setType(XML_TYPE);
	}

	@Deprecated
	public PMPlanElementFMCBDAgent(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.setType(XML_TYPE);
	}

	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	@Override
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		// Only an existing comment supplement can be set; without one this returns null.
		IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		return graphicalSupplementText == null ? null : new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}

	@Override
	public boolean isBendable(final PMFigure figure) {
		// The figure must belong to this element, but this is checked only with assertions
		// enabled.
		assert this.getFigureIndex(figure) >= 0;
		// The role is compared by value, so it must not be null. Outline figures are always
		// bendable, and other roles defer to the superclass.
		if (figure.getRole().equals("outline")) {
			return true;
		}
		return super.isBendable(figure);
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		return new ForceValidFiguresTransactionValidator(this);
	}

	@Override
	public Collection getEditFigures() {
		// Only the outline is offered for editing.
		return Collections.singleton(this.getOutlineFigure());
	}

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphicalSupplement) {
		// The stickman keeps fitting the outline; every other supplement is routed as the superclass does.
		if (this.getStickman() == graphicalSupplement) {
			// A new router for each call, wrapping the stickman.
			return new ResizeSupplementFittingStraightLineRouter(graphicalSupplement);
		}
		return super.getResizeSupplementRouter(graphicalSupplement);
	}

	@Override
	public Collection getShadowableFigures() {
		return Collections.singleton(this.getOutlineFigure());
	}

	@Override
	public Collection getShadowFigures() {
		// Looked up by role on each call.
		return this.getFiguresRO("shadow");
	}

	/**
	 * Like the storage, no own shadow geometry or line appearance: the shadow update uses its defaults.
	 */
	@Override
	public Points getShadowGeometry(IPMFigureRW shadowableFigure) {
		return null;
	}

	@Override
	public ILineAppearance getShadowLineAppearance() {
		return null;
	}

	@Override
	public ILineAppearanceRO getShadowLineAppearanceRO() {
		// Also null, since it returns the writable getter's result.
		return getShadowLineAppearance();
	}

	private PMGraphicalSupplementText getComment() {
		// Cast to the text supplement class, so a supplement of another class under this role
		// throws ClassCastException.
		return (PMGraphicalSupplementText) getOutlineSupplement(XML_SUPPLEMENT_COMMENT_ROLE);
	}

	/**
	 * The single supplement of the given role on the outline, or null if there is none.
	 */
	private Object getOutlineSupplement(final String role) {
		// Reads the outline's supplements of this role; the cast requires the outline to be a
		// PMFigure.
		List supplementRefs = ((PMFigure) getOutlineFigure()).getGraphicalSupplements(role);
		// At most one per role; only enabled assertions catch more, and otherwise the first one is
		// used.
		assert supplementRefs.size() <= 1;
		return supplementRefs.isEmpty() ? null : supplementRefs.get(0);
	}

	@Override
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return this.getComment();
	}

	@Override
	public IPMGraphicalSupplementTextRW getCommentRW() {
		return this.getComment();
	}

	@Override
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	@Override
	public IPMFigureRW getFigureToCommentRW() {
		// The outline, where getComment looks for the comment supplement.
		return getOutlineFigureRW();
	}

	@Override
	public String getStickmanRole() {
		return XML_SUPPLEMENT_STICKMAN_ROLE;
	}

	@Override
	public IPMFigureRW getFigureForStickman() {
		// The outline, where getStickman looks for the stickman supplement.
		return getOutlineFigureRW();
	}

	private PMGraphicalSupplementStickman getStickman() {
		// Cast to the stickman class, so a supplement of another class under this role throws
		// ClassCastException, as in getComment.
		return (PMGraphicalSupplementStickman) getOutlineSupplement(XML_SUPPLEMENT_STICKMAN_ROLE);
	}

	@Override
	public IPMGraphicalSupplementStickmanRO getStickmanRO() {
		return getStickman();
	}

	@Override
	public IPMGraphicalSupplementStickmanRW getStickmanRW() {
		return getStickman();
	}
}
