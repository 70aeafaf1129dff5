/*
 * Sets the collection (list) symbol of a data object. The supplement base gets the data object's
 * list-symbol figure and role, the caller's geometry and appearance, and the list symbol type. The
 * data object's current list symbol is reported as the one to replace.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDDataListSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDDataListSymbol;

/**
 * Sets the collection (list) symbol of a data object.
 */
public class TACreateBPMNBPDDataObjectListSymbolSupplement extends TACreateBPMNBPDSymbolSupplement {
	private final IPMPlanElementBPMNBPDDataObjectNewRW dataObject;

	public TACreateBPMNBPDDataObjectListSymbolSupplement(final IPMPlanElementBPMNBPDDataObjectNewRW dataObject, final ActionParameters actionParameters, final Points points, final IBPMNBPDDataListSymbolAppearance appearance) {
		// Uses the list-symbol figure and role, not the input/output ones, so this symbol sits in
		// its own slot.
		super(dataObject, actionParameters, dataObject.getFigureForDataListSymbol(), dataObject.getDataListSymbolRole(), points, appearance, PMGraphicalSupplementBPMNBPDDataListSymbol.XML_TYPE);
		this.dataObject = dataObject;
	}

	@Override
	protected IPMGraphicalSupplementRW getReplacedSymbol() {
		// Reads the data object's list symbol at call time; the input/output symbol is not
		// involved.
		return dataObject.getDataListSymbolRW();
	}
}
