/*
 * Serves as the common base for giving an activity a type symbol. The base supplement receives the
 * activity's type-symbol figure and role, and subclasses fix only the type string. The activity's
 * current type symbol is reported as the one to replace.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityTypeSymbolAppearance;

/**
 * Sets the type symbol of an activity, replacing the one it has.
 */
public abstract class TACreateBPMNBPDActivityTypeSymbolSupplement extends TACreateBPMNBPDSymbolSupplement {
	private final IPMPlanElementBPMNBPDActivityRW activity;

	protected TACreateBPMNBPDActivityTypeSymbolSupplement(final IPMPlanElementBPMNBPDActivityRW activity, final ActionParameters actionParameters, final Points points, final IBPMNBPDActivityTypeSymbolAppearance appearance, final String type) {
		// The figure and role are read from the activity once, at construction.
		super(activity, actionParameters, activity.getFigureForActivityTypeSymbol(), activity.getActivityTypeSymbolRole(), points, appearance, type);
		this.activity = activity;
	}

	@Override
	protected IPMGraphicalSupplementRW getReplacedSymbol() {
		// Queried when the base needs it, so it returns whatever type symbol the activity holds
		// then.
		return activity.getActivityTypeSymbolRW();
	}
}
