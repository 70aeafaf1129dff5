/*
 * Switches an event's variant in three ordered steps while keeping its type symbol consistent.
 * Step 0 looks at the current symbol and either does nothing or removes it; when the symbol is
 * still valid but its fill must change, step 0 records the symbol's type in recreatedType. Step 1
 * sets the new variant. Step 2 draws a symbol of the recorded type over the figure's bounds with
 * the appearance for the new variant, or does nothing. Step 2 relies on the field that step 0
 * wrote, so the steps must run in this order.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ACNOP;
import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW.EventVariant;
import com.velrevia.planagent.planmodel.bpmn.bpd.actions.ACCreateBPMNBPDGraphicalSupplementSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.check.BPMNBPDEventVariantTypeValidityMatrix;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

/**
 * Switches an event to another variant. A type symbol the new variant does not allow is removed.
 * A symbol that stays but changes between hollow and filled is replaced by one of the same type
 * with the new fill.
 */
public class TAChangeBPMNBPDEventVariant extends PredeterminedLengthTransaction {
	/**
	 * Matches the three cases in createAction.
	 */
	private static final int STEPS = 3;

	private final IPMPlanElementBPMNBPDEventRW event;
	private final EventVariant variant;
	/**
	 * Written in step 0 and read in step 2; null means no symbol is recreated.
	 */
	private String recreatedType;

	public TAChangeBPMNBPDEventVariant(final IPMPlanElementBPMNBPDEventRW event, final EventVariant variant, final ActionParameters actionParameters) {
		super(STEPS, event, actionParameters);
		this.event = event;
		this.variant = variant;
	}

	public Action createAction(final int step, final ArrayList<Action> previousActions) {
		// Looked up on each step; it targets the no-op actions and hosts a recreated symbol.
		final IPMFigureRW figure = event.getFigureForEventTypeSymbol();
		switch (step) {
			case 0:
				final IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO symbol = event.getEventTypeSymbolRO();
				// Cleared on each step 0 so a type kept from an earlier run cannot reach step 2.
				recreatedType = null;
				if (symbol == null) {
					return new ACNOP(figure, getActionContext());
				}
				// Asks the matrix whether the current symbol's class is allowed with the new
				// variant.
				final boolean valid = BPMNBPDEventVariantTypeValidityMatrix.isCombinationValid(variant, symbol.getClass());
				// Compares the fill of the new variant with the event's current variant, which
				// step 1 has not yet changed. For example, a hollow current variant and a filled
				// new one give true.
				final boolean fillChanges = TACreateBPMNBPDEventTypeSymbolSupplement.isFilled(variant) != TACreateBPMNBPDEventTypeSymbolSupplement.isFilled(event.getEventVariant());
				// A valid symbol with unchanged fill stays untouched, and the step still returns
				// an action rather than null.
				if (valid && !fillChanges) {
					return new ACNOP(figure, getActionContext());
				}
				// Only a symbol the new variant permits is brought back; an invalid one is removed
				// for good.
				if (valid) {
					recreatedType = symbol.getType();
				}
				// The read-only view is cast to the read-write interface for removal, so the
				// symbol object must implement IPMGraphicalSupplementRW.
				return new ACRemoveGraphicalSupplement(getActionContext(), (IPMGraphicalSupplementRW) symbol);
			case 1:
				// Runs between removal and recreation, so createAppearance in step 2 and the event
				// agree on the new variant.
				return event.createSetEventVariantAction(variant, getActionContext());
			case 2:
				if (recreatedType == null) {
					return new ACNOP(figure, getActionContext());
				}
				// The new symbol fills the figure's whole bounding box, turned into points, and is
				// outlined by a closed alternating line over those points.
				final Points points = figure.getPointListRW().getPoints().getBounds().toPoints();
				try {
					return new ACCreateBPMNBPDGraphicalSupplementSymbol(getActionContext(), points, LineHelper.createAlternatingLineForcesClosed(points), figure, event.getEventTypeSymbolRole(), recreatedType, TACreateBPMNBPDEventTypeSymbolSupplement.createAppearance(variant));
				} catch (final EXTransactionNotValidException e) {
					// A failed creation marks the whole transaction invalid, and the step yields
					// no action.
					setInvalid(e);
					return null;
				}
		}
		return null;
	}

	@Override
	public String toString() {
		return "TAChangeBPMNBPDEventVariant (" + variant + ")";
	}
}
