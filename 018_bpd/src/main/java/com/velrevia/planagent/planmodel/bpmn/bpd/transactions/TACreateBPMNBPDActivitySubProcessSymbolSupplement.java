/*
 * Sets the sub-process symbol of an activity. The symbol supplement base receives the activity's
 * sub-process figure and role, the caller's geometry and appearance, and the sub-process symbol
 * type. The activity's current sub-process symbol is reported as the one to replace.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDSubProcessSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDSubProcessSymbol;

/**
 * Sets the sub-process symbol of an activity.
 */
public class TACreateBPMNBPDActivitySubProcessSymbolSupplement extends TACreateBPMNBPDSymbolSupplement {
	private final IPMPlanElementBPMNBPDActivityRW activity;

	/**
	 * Accepts the read-only interface but casts it to the read-write one. An object that does not
	 * implement IPMPlanElementBPMNBPDActivityRW causes a ClassCastException here.
	 */
	public TACreateBPMNBPDActivitySubProcessSymbolSupplement(final IPMPlanElementBPMNBPDActivityRO activity, final ActionParameters actionParameters, final Points points, final IBPMNBPDSubProcessSymbolAppearance appearance) {
		this((IPMPlanElementBPMNBPDActivityRW) activity, actionParameters, points, appearance);
	}

	/**
	 * Delegating to this constructor performs the cast once, before super, so the same read-write
	 * reference serves the super arguments and the field.
	 */
	private TACreateBPMNBPDActivitySubProcessSymbolSupplement(final IPMPlanElementBPMNBPDActivityRW activity, final ActionParameters actionParameters, final Points points, final IBPMNBPDSubProcessSymbolAppearance appearance) {
		super(activity, actionParameters, activity.getFigureForSubProcessSymbol(), activity.getSubProcessSymbolRole(), points, appearance, PMGraphicalSupplementBPMNBPDSubProcessSymbol.XML_TYPE);
		this.activity = activity;
	}

	@Override
	protected IPMGraphicalSupplementRW getReplacedSymbol() {
		// Read at call time, so it reflects the activity's symbol when the base asks, not at
		// construction.
		return activity.getSubProcessSymbolRW();
	}
}
