/*
 * Data list symbol supplement: the constructors choose between a new persistent object paired with
 * the XML type and an existing one, and the appearance is read from that data.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.implementation;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDDataListSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.persistent.EOGraphicalSupplementBPMNBPDDataListSymbol;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPMNBPDDataListSymbol extends PMGraphicalSupplementBPMNBPDSymbol {
	public static final String XML_TYPE = "bpmn.bpd.datalistsymbol";

	public PMGraphicalSupplementBPMNBPDDataListSymbol(final PlanModelMgr planModelMgr) {
		super(planModelMgr, XML_TYPE, new EOGraphicalSupplementBPMNBPDDataListSymbol());
	}

	public PMGraphicalSupplementBPMNBPDDataListSymbol(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Reads the appearance through a cast to the data list persistent class, which fails with
	 * ClassCastException for data of any other class.
	 */
	public IBPMNBPDDataListSymbolAppearance getSymbolAppearance() {
		return ((EOGraphicalSupplementBPMNBPDDataListSymbol) getData()).getDataListSymbolAppearance();
	}
}
