/*
 * Signal variant of the event type-symbol command. Construction is handed to
 * CMAbstractCreateEventTypeSymbol. The class contributes only a label from the message bundle and
 * a factory for TACreateBPMNBPDEventSignalSymbolSupplement over the supplied event, action
 * parameters and points.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventSignalSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventSignalSymbol extends CMAbstractCreateEventTypeSymbol {

	/**
	 * Looked up once, when the class is initialised, via Messages.getString.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventSignalSymbol.Create_EventSignalSymbol"); //$NON-NLS-1$
	
	public CMCreateEventSignalSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}

	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * Every call builds a separate signal-symbol transaction from the unchanged arguments.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
		return new TACreateBPMNBPDEventSignalSymbolSupplement(event, actionParameters, points);
	}
}
