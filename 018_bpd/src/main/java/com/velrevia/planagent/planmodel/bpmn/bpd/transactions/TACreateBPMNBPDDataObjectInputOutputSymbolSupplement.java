/*
 * Serves as the common base for marking a data object as input or output. The supplement base
 * receives the data object's input/output figure and role, and subclasses choose only the type
 * string. Input and output share this one slot, so the data object's current symbol of either kind
 * is the one reported for replacement.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDInputOutputSymbolAppearance;

/**
 * Sets the input or output symbol of a data object, replacing the one it has.
 */
public abstract class TACreateBPMNBPDDataObjectInputOutputSymbolSupplement extends TACreateBPMNBPDSymbolSupplement {
	private final IPMPlanElementBPMNBPDDataObjectNewRW dataObject;

	protected TACreateBPMNBPDDataObjectInputOutputSymbolSupplement(final IPMPlanElementBPMNBPDDataObjectNewRW dataObject, final ActionParameters actionParameters, final Points points, final IBPMNBPDInputOutputSymbolAppearance appearance, final String type) {
		// Figure and role come from the data object at construction; the type comes from the
		// subclass.
		super(dataObject, actionParameters, dataObject.getFigureForInputOutputSymbol(), dataObject.getInputOutputSymbolRole(), points, appearance, type);
		this.dataObject = dataObject;
	}

	@Override
	protected IPMGraphicalSupplementRW getReplacedSymbol() {
		// Returns whichever input or output symbol the data object holds when asked.
		return dataObject.getInputOutputSymbolRW();
	}
}
