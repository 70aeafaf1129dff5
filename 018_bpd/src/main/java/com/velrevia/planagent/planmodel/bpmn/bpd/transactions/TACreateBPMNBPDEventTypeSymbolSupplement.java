/*
 * Specialises the two-step symbol transaction for events: it reads the figure and role for the
 * symbol from the event and asks the event for its current type symbol at step 0. Concrete
 * subclasses pass only the XML type, and the appearance is derived from the event's variant before
 * the superclass is constructed.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW.EventVariant;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDEventTypeSymbolAppearance;

/**
 * Sets the type symbol of an event, replacing the one it has. The symbol is drawn filled on
 * throwing and end events and hollow on all others.
 */
public abstract class TACreateBPMNBPDEventTypeSymbolSupplement extends TACreateBPMNBPDSymbolSupplement {
	/**
	 * Kept so that getReplacedSymbol can ask this event for its symbol when the transaction runs,
	 * not when it is built.
	 */
	private final IPMPlanElementBPMNBPDEventRW event;

	protected TACreateBPMNBPDEventTypeSymbolSupplement(final IPMPlanElementBPMNBPDEventRW event, final ActionParameters actionParameters, final Points points, final String type) {
		// createAppearance is static because it must run inside the super(...) argument list,
		// before the instance exists; the variant is read from the event once, at construction.
		super(event, actionParameters, event.getFigureForEventTypeSymbol(), event.getEventTypeSymbolRole(), points, createAppearance(event.getEventVariant()), type);
		this.event = event;
	}

	@Override
	protected IPMGraphicalSupplementRW getReplacedSymbol() {
		// Returns null when the event has no type symbol, which makes step 0 a no-op.
		return event.getEventTypeSymbolRW();
	}

	static boolean isFilled(final EventVariant variant) {
		// Only these two variants count as filled; every other variant, and a null variant,
		// returns false.
		return variant == EventVariant.IntermediateThrowing || variant == EventVariant.End;
	}

	static BPMNBPDEventTypeSymbolAppearance createAppearance(final EventVariant variant) {
		// A fresh appearance per transaction, so setting a fill here never affects another symbol.
		final BPMNBPDEventTypeSymbolAppearance appearance = new BPMNBPDEventTypeSymbolAppearance();
		// For example, End gives a black fill appearance; a variant not listed in isFilled leaves
		// the fill appearance unset, drawing the symbol hollow.
		if (isFilled(variant)) {
			final FillAppearance fill = new FillAppearance();
			fill.setFillColor(FillColor.BLACK);
			appearance.setFillAppearance(fill);
		}
		return appearance;
	}
}
