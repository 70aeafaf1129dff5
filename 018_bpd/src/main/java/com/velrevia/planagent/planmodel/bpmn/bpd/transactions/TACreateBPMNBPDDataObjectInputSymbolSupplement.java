/*
 * Marks a data object as input by passing the input symbol's type tag to the shared input/output
 * base, which takes figure, role and replaced symbol from the data object.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDInputOutputSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDInputSymbol;

/**
 * Marks a data object as input.
 */
public class TACreateBPMNBPDDataObjectInputSymbolSupplement extends TACreateBPMNBPDDataObjectInputOutputSymbolSupplement {
	public TACreateBPMNBPDDataObjectInputSymbolSupplement(final IPMPlanElementBPMNBPDDataObjectNewRW dataObject, final ActionParameters actionParameters, final Points points, final IBPMNBPDInputOutputSymbolAppearance appearance) {
		// The type tag is the only fixed argument; the rest pass through.
		super(dataObject, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDInputSymbol.XML_TYPE);
	}
}
