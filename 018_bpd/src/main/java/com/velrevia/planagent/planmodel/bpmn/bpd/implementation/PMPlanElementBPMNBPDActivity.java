/*
 * BPMN activity node. Its variant is not held in a field: getActivityVariant derives it from the
 * outline's line style and thickness, and createSetActivityVariantAction builds an action that
 * writes the matching style back. Three optional supplements hang on the outline figure under
 * their role names: the activity type symbol, the sub-process symbol and the marking symbols bar.
 * Each has read-only and writable getters, a getter for the figure that carries it and a getter
 * for its role.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDSubProcessSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * BPMN activity. Its variant is shown and saved as the outline's line: thin solid for a task,
 * double for a transaction, dotted for an event sub-process and thick for a call activity.
 */
public class PMPlanElementBPMNBPDActivity extends PMPlanElementBPMNBPDNode implements IPMPlanElementBPMNBPDActivityRO, IPMPlanElementBPMNBPDActivityRW {

	public static final String XML_TYPE = "bpmn.bpd.activity";

	/**
	 * Role names that the getters below use to look supplements up on the outline, so a role must
	 * match the one its supplement was stored under.
	 */
	public static final String XML_SUPPLEMENT_ACTIVITYTYPESYMBOL_ROLE = "activityTypeSymbol";
	public static final String XML_SUPPLEMENT_SUBPROCESSSYMBOL_ROLE = "subProcessSymbol";
	public static final String XML_SUPPLEMENT_ACTIVITYMARKINGSYMBOLSBAR_ROLE = "activityMarkingSymbolsBar";

	@Deprecated
	public PMPlanElementBPMNBPDActivity(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPMNBPDActivity(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Line style is checked before thickness, so a thick double-stroke outline reads as
	 * Transaction, not CallActivity. Only a style that is neither double stroke nor dot reaches
	 * the thickness test. A null style also falls through to it, since equals returns false for
	 * null.
	 */
	public ActivityVariant getActivityVariant() {
		final LineStyle style = getOutlineLineStyle();
		if (LineStyle.DOUBLESTROKE.equals(style)) {
			return ActivityVariant.Transaction;
		}
		if (LineStyle.DOT.equals(style)) {
			return ActivityVariant.EventSubProcess;
		}
		return isOutlineThick() ? ActivityVariant.CallActivity : ActivityVariant.Task;
	}

	public Action createSetActivityVariantAction(final ActivityVariant activityVariant, final ActionContext actionContext) {
		// A null variant makes the switch throw NullPointerException. Task, and any variant
		// without its own case, takes the default. CallActivity and Task differ only in thickness:
		// both use SOLID, one with THICK_LINE and the other with the default thickness.
		switch (activityVariant) {
			case Transaction:
				return createSetOutlineLineAction(LineStyle.DOUBLESTROKE, ILineAppearanceRO.DEFAULT_LINETHICKNESS, actionContext);
			case EventSubProcess:
				return createSetOutlineLineAction(LineStyle.DOT, ILineAppearanceRO.DEFAULT_LINETHICKNESS, actionContext);
			case CallActivity:
				return createSetOutlineLineAction(LineStyle.SOLID, THICK_LINE, actionContext);
			default:
				return createSetOutlineLineAction(LineStyle.SOLID, ILineAppearanceRO.DEFAULT_LINETHICKNESS, actionContext);
		}
	}

	/**
	 * Looks up the outline's supplement by role. Here the type argument is inferred from this
	 * method's return type, while the RW getters name the implementation class explicitly.
	 */
	public IPMGraphicalSupplementBPMNBPDActivityTypeSymbolRO getActivityTypeSymbolRO() {
		return getOutlineSupplement(XML_SUPPLEMENT_ACTIVITYTYPESYMBOL_ROLE);
	}

	public IPMGraphicalSupplementRW getActivityTypeSymbolRW() {
		return this.<PMGraphicalSupplementBPMNBPDActivityTypeSymbol> getOutlineSupplement(XML_SUPPLEMENT_ACTIVITYTYPESYMBOL_ROLE);
	}

	/**
	 * Every supplement of an activity lives on the outline figure, so all three figure getters
	 * return getOutlineFigureRW().
	 */
	public IPMFigureRW getFigureForActivityTypeSymbol() {
		return getOutlineFigureRW();
	}

	public String getActivityTypeSymbolRole() {
		return XML_SUPPLEMENT_ACTIVITYTYPESYMBOL_ROLE;
	}

	public IPMGraphicalSupplementBPMNBPDSubProcessSymbolRO getSubProcessSymbolRO() {
		return getOutlineSupplement(XML_SUPPLEMENT_SUBPROCESSSYMBOL_ROLE);
	}

	public IPMGraphicalSupplementRW getSubProcessSymbolRW() {
		return this.<PMGraphicalSupplementBPMNBPDSubProcessSymbol> getOutlineSupplement(XML_SUPPLEMENT_SUBPROCESSSYMBOL_ROLE);
	}

	public IPMFigureRW getFigureForSubProcessSymbol() {
		return getOutlineFigureRW();
	}

	public String getSubProcessSymbolRole() {
		return XML_SUPPLEMENT_SUBPROCESSSYMBOL_ROLE;
	}

	public IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO getActivityMarkingSymbolsBarRO() {
		return getOutlineSupplement(XML_SUPPLEMENT_ACTIVITYMARKINGSYMBOLSBAR_ROLE);
	}

	/**
	 * Unlike the other two RW getters, this one returns a bar-specific RW interface instead of the
	 * generic IPMGraphicalSupplementRW.
	 */
	public IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW getActivityMarkingSymbolsBarRW() {
		return getOutlineSupplement(XML_SUPPLEMENT_ACTIVITYMARKINGSYMBOLSBAR_ROLE);
	}

	public IPMFigureRW getFigureForActivityMarkingSymbolsBar() {
		return getOutlineFigureRW();
	}

	public String getActivityMarkingSymbolsBarRole() {
		return XML_SUPPLEMENT_ACTIVITYMARKINGSYMBOLSBAR_ROLE;
	}
}
