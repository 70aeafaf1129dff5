/*
 * Builds a transaction that removes the sub-process symbol from each activity in the list,
 * skipping activities that have none, through the shared removal loop in
 * TADeleteBPMNBPDSymbolSupplement.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;

import java.util.List;

/**
 * Removes the sub-process symbol of activities.
 */
public class TADeleteBPMNBPDActivitySubProcessSymbolSupplement extends TADeleteBPMNBPDSymbolSupplement<IPMPlanElementBPMNBPDActivityRO> {
	public TADeleteBPMNBPDActivitySubProcessSymbolSupplement(final List<IPMPlanElementBPMNBPDActivityRO> planElements, final ActionParameters actionParameters) {
		// The list must not be empty, because the superclass takes its first element.
		super(planElements, actionParameters);
	}

	@Override
	protected IPMGraphicalSupplementRW getSymbol(final IPMPlanElementBPMNBPDActivityRO planElement) {
		// Takes read-only activities and casts each one to read-write; this throws
		// ClassCastException for an object that is not read-write. A null result skips that
		// activity.
		return ((IPMPlanElementBPMNBPDActivityRW) planElement).getSubProcessSymbolRW();
	}
}
