/*
 * Models a BPMN event node whose variant has no field of its own. The variant is read from and
 * written into the outline figure's line style and thickness, plus the fill of the event type
 * symbol supplement. getEventVariant decodes that appearance, and createSetEventVariantAction
 * builds an undoable line change through the base class's createSetOutlineLineAction. The other
 * accessors find the center dot figure and the type symbol by their role strings on every call,
 * returning null when nothing holds the role.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureDotRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureDotRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ACNOP;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDEventRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.implementation.PMFigureDot;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

/**
 * BPMN event. Its variant is shown and saved as the outline's line: thin solid for a start event,
 * dashed for a non-canceling start, double for an intermediate event, double dashed for a
 * non-canceling intermediate and thick for an end event. A throwing intermediate event is a double
 * outline whose type symbol is filled.
 */
public class PMPlanElementBPMNBPDEvent extends PMPlanElementBPMNBPDNode implements IPMPlanElementBPMNBPDEventRO, IPMPlanElementBPMNBPDEventRW {

	/**
	 * Type string that the creating constructor hands to the base class, which stores it with
	 * setType; the loading constructor keeps the stored type instead.
	 */
	public static final String XML_TYPE = "bpmn.bpd.event";

	/**
	 * Role under which the center dot figure sits among this element's figures, looked up by
	 * getFigure.
	 */
	public static final String XML_FIGURE_CENTERDOT_ROLE = "centerdot";
	/**
	 * Role of the type symbol on the outline figure; getEventVariant reads its fill to tell
	 * throwing from catching intermediate events.
	 */
	public static final String XML_SUPPLEMENT_EVENTTYPESYMBOL_ROLE = "eventTypeSymbol";

	@Deprecated
	public PMPlanElementBPMNBPDEvent(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPMNBPDEvent(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Thickness is consulted only for solid lines: above twice the default means End. So
	 * THICK_LINE, at three times the default, reads back as End, while the default thickness reads
	 * as Start. A thick dashed outline still counts as StartNonCanceling, and any unlisted style
	 * yields Unspecified.
	 */
	public EventVariant getEventVariant() {
		final LineStyle style = getOutlineLineStyle();
		if (LineStyle.SOLID.equals(style)) {
			return isOutlineThick() ? EventVariant.End : EventVariant.Start;
		}
		if (LineStyle.DASH.equals(style)) {
			return EventVariant.StartNonCanceling;
		}
		if (LineStyle.DOUBLESTROKE.equals(style)) {
			final PMGraphicalSupplementBPMNBPDEventTypeSymbol symbol = getOutlineSupplement(XML_SUPPLEMENT_EVENTTYPESYMBOL_ROLE);
			// A missing symbol counts as unfilled, so a double outline without a type symbol is a
			// catching Intermediate; only a black fill makes it IntermediateThrowing.
			final boolean filled = symbol != null && FillColor.BLACK.equals(symbol.getSymbolAppearance().getFillAppearanceRO().getFillColor());
			return filled ? EventVariant.IntermediateThrowing : EventVariant.Intermediate;
		}
		if (LineStyle.DOUBLESTROKEDASH.equals(style)) {
			return EventVariant.IntermediateNonCanceling;
		}
		return EventVariant.Unspecified;
	}

	/**
	 * Sets the outline's line; the fill of the type symbol, which tells a throwing from a catching
	 * intermediate event, is changed by the variant change transaction.
	 */
	public Action createSetEventVariantAction(final EventVariant eventVariant, final ActionContext actionContext) {
		// Intermediate and IntermediateThrowing produce the same double line, so this action alone
		// cannot turn one into the other. A null variant makes the switch throw
		// NullPointerException.
		switch (eventVariant) {
			case Start:
				return createSetOutlineLineAction(LineStyle.SOLID, ILineAppearanceRO.DEFAULT_LINETHICKNESS, actionContext);
			case StartNonCanceling:
				return createSetOutlineLineAction(LineStyle.DASH, ILineAppearanceRO.DEFAULT_LINETHICKNESS, actionContext);
			case Intermediate:
			case IntermediateThrowing:
				return createSetOutlineLineAction(LineStyle.DOUBLESTROKE, ILineAppearanceRO.DEFAULT_LINETHICKNESS, actionContext);
			case IntermediateNonCanceling:
				return createSetOutlineLineAction(LineStyle.DOUBLESTROKEDASH, ILineAppearanceRO.DEFAULT_LINETHICKNESS, actionContext);
			case End:
				// THICK_LINE is three times the default, above the doubled default that
				// isOutlineThick tests, so the next getEventVariant reports End.
				return createSetOutlineLineAction(LineStyle.SOLID, THICK_LINE, actionContext);
			default:
				// Unspecified and any other constant end here with an ACNOP on the outline, so
				// callers get a non-null action even when nothing changes.
				return new ACNOP(getOutlineFigureRW(), actionContext);
		}
	}

	public IPMFigureDotRO getCenterPointFigureRO() {
		// Returns null when no figure holds this role. The explicit type argument makes this call
		// site cast to PMFigureDot, so a figure of another class fails here.
		return this.<PMFigureDot> getFigure(XML_FIGURE_CENTERDOT_ROLE);
	}

	public IPMFigureDotRW getCenterPointFigureRW() {
		return this.<PMFigureDot> getFigure(XML_FIGURE_CENTERDOT_ROLE);
	}

	public IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO getEventTypeSymbolRO() {
		// Searches the outline figure, the same figure that getFigureForEventTypeSymbol hands out
		// for attaching the symbol.
		return getOutlineSupplement(XML_SUPPLEMENT_EVENTTYPESYMBOL_ROLE);
	}

	public IPMGraphicalSupplementRW getEventTypeSymbolRW() {
		// The explicit type argument casts to PMGraphicalSupplementBPMNBPDEventTypeSymbol at this
		// call, so a supplement of another class in this role throws ClassCastException here.
		return this.<PMGraphicalSupplementBPMNBPDEventTypeSymbol> getOutlineSupplement(XML_SUPPLEMENT_EVENTTYPESYMBOL_ROLE);
	}

	public IPMFigureRW getFigureForEventTypeSymbol() {
		return getOutlineFigureRW();
	}

	public String getEventTypeSymbolRole() {
		return XML_SUPPLEMENT_EVENTTYPESYMBOL_ROLE;
	}
}
