/*
 * Output symbol supplement: the one-argument constructor makes a new one typed XML_TYPE with fresh
 * output data, and the other wraps a loaded object. Reading the appearance is left to the
 * input/output base, which casts that data.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDDataOutputSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDOutputSymbol extends PMGraphicalSupplementBPMNBPDInputOutputSymbol {
	public static final String XML_TYPE = "bpmn.bpd.outputsymbol";

	public PMGraphicalSupplementBPMNBPDOutputSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDDataOutputSymbol());
	}

	public PMGraphicalSupplementBPMNBPDOutputSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
