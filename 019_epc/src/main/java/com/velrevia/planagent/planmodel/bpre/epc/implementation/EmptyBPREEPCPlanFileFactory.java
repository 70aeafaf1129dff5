/*
 * Overrides getPlanTypeID so the inherited empty plan file factory works with the type ID
 * "bpre.epc".
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory;

public class EmptyBPREEPCPlanFileFactory extends EmptyPlanFileFactory {

	@Override
	protected String getPlanTypeID() {
		return "bpre.epc";
	}
	
}
