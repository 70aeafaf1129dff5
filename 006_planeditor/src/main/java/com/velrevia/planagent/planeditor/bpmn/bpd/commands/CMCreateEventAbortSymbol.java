/*
 * Command for an abort symbol on an event. Its constructor forwards the event and context to
 * CMAbstractCreateEventTypeSymbol. The two overrides supply the localised label and a
 * TACreateBPMNBPDEventAbortSymbolSupplement built from the event, action parameters and points
 * they receive.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventAbortSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventAbortSymbol extends CMAbstractCreateEventTypeSymbol {

	/**
	 * Read once from the message bundle at class initialisation.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventAbortSymbol.Create_EventAbortSymbol"); //$NON-NLS-1$
	
	public CMCreateEventAbortSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}
	
	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * Returns a new transaction on each call, passing the points through unchanged.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
		return new TACreateBPMNBPDEventAbortSymbolSupplement(event, actionParameters, points);
	}
}
