/*
 * Defines the layer element of a BID plan: a flat element with a plane outline, a name and a
 * description, tagged with the type string "obashi.bid.layer". Its comment is a text supplement
 * attached to the outline figure under the role "comment". Every comment getter and the
 * set-comment action go through one private lookup, which returns null when no such supplement
 * exists. Resizing a supplement uses a router pinned to that supplement, and edits are checked by
 * a validator that forces valid figures.
 */
package com.velrevia.planagent.planmodel.obashi.bid.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementGlueOnLineAndKeepSizeRouter;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.obashi.bid.access.readwrite.IPMPlanElementOBASHIBIDLayerRW;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementOBASHIBIDLayer extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementOBASHIBIDLayerRW {

	/**
	 * Type key written by both constructors and listed among the plan's supported element types in
	 * PMPlanOBASHIBID.
	 */
	public final static String XML_TYPE = "obashi.bid.layer";

	/**
	 * Role under which the comment supplement hangs on the outline figure; getComment and
	 * getCommentTextRole both read it, so the lookup and the reported role stay in step.
	 */
	public static final String	XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	/**
	 * @deprecated
	 */
	public PMPlanElementOBASHIBIDLayer(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.setType(PMPlanElementOBASHIBIDLayer.XML_TYPE);
	}

	/**
	 * @deprecated
	 */
	public PMPlanElementOBASHIBIDLayer(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
		// Even when wrapping a stored eo, the type is reset to XML_TYPE, so every instance reports
		// the layer type.
		this.setType(PMPlanElementOBASHIBIDLayer.XML_TYPE);
	}

	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		// A fresh validator bound to this element is made on each call.
		return new ForceValidFiguresTransactionValidator(this);
	}

	@Override
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		// Without a comment supplement no action is built; callers get null and must handle it,
		// since no supplement is created here.
		if (graphicalSupplementText == null) {
			return null;
		} else {
			return new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);

		}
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
		// The outline figure is cast to PMFigure to reach getGraphicalSupplements; the assert
		// states the precondition that the layer has an outline.
		final PMFigure outlineFigure = (PMFigure)getOutlineFigure();
		assert outlineFigure != null;
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		// Zero supplements under the comment role means no comment. More than one breaks the
		// asserted rule, and with assertions off only the first is used.
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			assert supplementRefs.size() == 1;
			return (PMGraphicalSupplementText)supplementRefs.get(0);
		}
	}

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null : "ref to graphSuppl is null";
		assert getPlanElementRW().equals(graphSuppl.getPlanElementRW()) : "the graSuppl does not belong to this planelement";

		// The anonymous override makes the router fix the supplement passed in here instead of
		// searching the figure, while that supplement's role is handed to the base router.
		final AbstractResizeSupplementRouter router = new ResizeSupplementGlueOnLineAndKeepSizeRouter(graphSuppl.getRole()) {
			@Override
			protected IPMGraphicalSupplementRW findSupplementToFix(final IPMFigureRW figure) {
				return graphSuppl;
			}
		};
		return router;
	}

	@Override
	public boolean isNameSupplementWithLineAndFillAppearance() {
		return true;
	}
}
