/*
 * Creates a marking symbols bar through the general symbol-create action and then sets its active
 * markings. The constructor passes the bar's XML type up, so the superclass asks the object
 * factory for a supplement of that type. initializeState first lets the superclass copy the
 * appearance, then writes a copy of the marking set into the new bar.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO.ActivityMarkingSymbolType;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityMarkingSymbolsBarAppearanceRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar;

import java.util.EnumSet;

/**
 * Creates an activity marking symbols bar showing the given markings.
 */
public class ACCreateBPMNBPDGraphicalSupplementActivityMarkingSymbolsBar extends ACCreateBPMNBPDGraphicalSupplementSymbol {
	/**
	 * Compared by equals in isDupe; only a copy reaches the bar.
	 */
	private final EnumSet<ActivityMarkingSymbolType> markings;

	public ACCreateBPMNBPDGraphicalSupplementActivityMarkingSymbolsBar(final ActionContext actionContext, final Points points, final int[] force, final IPMFigureRW figure, final String role, final IBPMNBPDActivityMarkingSymbolsBarAppearanceRO appearance, final EnumSet<ActivityMarkingSymbolType> markings) {
		super(actionContext, points, force, figure, role, PMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar.XML_TYPE, appearance);
		// Stored without copying, so later changes the caller makes to this set affect both isDupe
		// and what initializeState copies.
		this.markings = markings;
	}

	@Override
	protected void initializeState() {
		// Superclass setup goes first. EnumSet.copyOf accepts an empty EnumSet, so a bar with no
		// markings works, but a null set throws here.
		super.initializeState();
		((IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRW) getGraphicalSupplement()).setActiveMarkingSymbols(EnumSet.copyOf(markings));
	}

	@Override
	public boolean isDupe(final Action action) {
		// A duplicate only if the other action is also a bar creation, matches every superclass
		// criterion and has an equal marking set. EnumSet equality compares members, so the order
		// given does not matter.
		return action instanceof ACCreateBPMNBPDGraphicalSupplementActivityMarkingSymbolsBar && super.isDupe(action) && ((ACCreateBPMNBPDGraphicalSupplementActivityMarkingSymbolsBar) action).markings.equals(markings);
	}
}
