/*
 * Input symbol supplement: the one-argument constructor makes a new one typed XML_TYPE with fresh
 * input data, and the other wraps a loaded object. Both appearance getters come from the
 * input/output base, which casts that data.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDDataInputSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDInputSymbol extends PMGraphicalSupplementBPMNBPDInputOutputSymbol {
	public static final String XML_TYPE = "bpmn.bpd.inputsymbol";

	public PMGraphicalSupplementBPMNBPDInputSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDDataInputSymbol());
	}

	public PMGraphicalSupplementBPMNBPDInputSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}
}
