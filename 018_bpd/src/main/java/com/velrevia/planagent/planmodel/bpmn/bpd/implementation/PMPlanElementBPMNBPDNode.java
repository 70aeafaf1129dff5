package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ACApplyAppearanceTpl;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearanceTpl;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithCommentSupplementRW;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

/**
 * Base of the BPMN node elements: a plane outline with name, description and at most one comment,
 * plus symbol supplements and extra figures that are each found by their role. Variants of events
 * and activities are kept in the outline's line appearance, so they are saved with the outline.
 */
public abstract class PMPlanElementBPMNBPDNode extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
		IPMPlanElementWithCommentSupplementRO, IPMPlanElementWithCommentSupplementRW {

	/**
	 * Role key stored with each comment supplement. Changing it hides comments in saved elements.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	/**
	 * Line thickness of a thick outline (end event, call activity): three times the default.
	 */
	protected static final double THICK_LINE = 3 * ILineAppearanceRO.DEFAULT_LINETHICKNESS;

	@Deprecated
	protected PMPlanElementBPMNBPDNode(final PlanModelMgr planModelMgr, final String type) {
		super(planModelMgr);
		setType(type);
	}

	/**
	 * Loading constructor; the type comes from the stored element.
	 */
	@Deprecated
	protected PMPlanElementBPMNBPDNode(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Subclasses may override this; the group returns FLAT.
	 */
	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	public ITransactionValidator getTransactionValidator() {
		// A new validator is built on every call.
		return new ForceValidFiguresTransactionValidator(this);
	}

	/**
	 * Returns null when the outline carries no comment supplement.
	 */
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW text = getCommentRW();
		return text == null ? null : new ACSetTextGraphicalSupplementText(actionContext, text, comment);
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		// The comment sits on the outline figure, which is the geometry figure for a gateway.
		return getOutlineSupplement(XML_SUPPLEMENT_COMMENT_ROLE);
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return this.<PMGraphicalSupplementText> getOutlineSupplement(XML_SUPPLEMENT_COMMENT_ROLE);
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	/**
	 * The single supplement in the given role on the outline, or null; more than one is caught only
	 * with assertions enabled.
	 */
	@SuppressWarnings("unchecked")
	protected <T> T getOutlineSupplement(final String role) {
		final IPMFigureRO outline = getOutlineFigure();
		assert outline != null : "outline figure is null";
		final List<?> supplements = outline.getGraphicalSupplements(role);
		// With assertions disabled, extra supplements are silently ignored and only the first is
		// returned.
		assert supplements.size() <= 1 : "more than one supplement in role " + role;
		// The unchecked cast fails only at the caller's assignment, as ClassCastException, if the
		// supplement has another type.
		return supplements.isEmpty() ? null : (T) supplements.get(0);
	}

	/**
	 * The single figure in the given role, or null.
	 */
	@SuppressWarnings("unchecked")
	protected <T> T getFigure(final String role) {
		final List<IPMFigureRO> figures = getFiguresRO(role);
		// As with supplements, duplicates are caught only with assertions enabled; otherwise the
		// first figure wins.
		assert figures.size() <= 1 : "more than one figure in role " + role;
		return figures.isEmpty() ? null : (T) figures.get(0);
	}

	protected LineStyle getOutlineLineStyle() {
		// Throws NullPointerException when the element has no outline figure.
		return getOutlineFigure().getLineAppearanceRO().getLineStyle();
	}

	protected boolean isOutlineThick() {
		// The threshold sits halfway between default and THICK_LINE, so only clearly thick lines
		// count. At exactly twice the default, the line is not thick.
		return getOutlineFigure().getLineAppearanceRO().getLineThickness() > 2 * ILineAppearanceRO.DEFAULT_LINETHICKNESS;
	}

	/**
	 * Undoable change of the outline's line style and thickness, which is how a variant is set.
	 */
	protected Action createSetOutlineLineAction(final LineStyle lineStyle, final double thickness, final ActionContext actionContext) {
		// The template carries only style and thickness; it leaves every other line attribute
		// unset.
		final LineAppearanceTpl template = new LineAppearanceTpl();
		template.setLineStyle(lineStyle);
		template.setLineThickness(thickness);
		final IPMFigureRO outline = getOutlineFigure();
		// The current line appearance is handed over together with the template.
		return new ACApplyAppearanceTpl(actionContext, outline, outline.getLineAppearanceRO(), template);
	}
}
