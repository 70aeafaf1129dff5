/*
 * Builds a transaction that marks a data object as output by handing the output symbol's XML type,
 * PMGraphicalSupplementBPMNBPDOutputSymbol.XML_TYPE, to the input/output superclass along with the
 * caller's data object, action parameters, points and appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDInputOutputSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDOutputSymbol;

/**
 * Marks a data object as output.
 */
public class TACreateBPMNBPDDataObjectOutputSymbolSupplement extends TACreateBPMNBPDDataObjectInputOutputSymbolSupplement {
	/**
	 * Every argument goes to the superclass as given; this subclass only fixes the type string.
	 */
	public TACreateBPMNBPDDataObjectOutputSymbolSupplement(final IPMPlanElementBPMNBPDDataObjectNewRW dataObject, final ActionParameters actionParameters, final Points points, final IBPMNBPDInputOutputSymbolAppearance appearance) {
		super(dataObject, actionParameters, points, appearance, PMGraphicalSupplementBPMNBPDOutputSymbol.XML_TYPE);
	}
}
