/*
 * Supplies the BPMN BPD plan type ID to the empty plan file factory base.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory;

public class EmptyBPMNBPDPlanFileFactory extends EmptyPlanFileFactory {

	@Override
	protected String getPlanTypeID() {
		return PMPlanBPMNBPD.PLAN_TYPE_ID;
	}
}
