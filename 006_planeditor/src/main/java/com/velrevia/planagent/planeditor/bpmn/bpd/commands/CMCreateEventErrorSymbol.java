/*
 * Error variant of the event type-symbol command. It adds no state of its own: the constructor
 * delegates to CMAbstractCreateEventTypeSymbol, and the overrides yield the bundle label and a
 * TACreateBPMNBPDEventErrorSymbolSupplement made from the event, parameters and points.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventErrorSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventErrorSymbol extends CMAbstractCreateEventTypeSymbol {

	/**
	 * Fetched from the message bundle once per class load.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventErrorSymbol.Create_EventErrorSymbol"); //$NON-NLS-1$
	
	public CMCreateEventErrorSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}

	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * Builds a new error-symbol transaction per call from the three arguments, unchanged.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
		return new TACreateBPMNBPDEventErrorSymbolSupplement(event, actionParameters, points);
	}
}
