/*
 * Message variant of the event type-symbol command. It holds no fields beyond its static label.
 * Construction is delegated to CMAbstractCreateEventTypeSymbol, and createTransaction wraps the
 * event, parameters and points in a TACreateBPMNBPDEventMessageSymbolSupplement.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventMessageSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventMessageSymbol extends CMAbstractCreateEventTypeSymbol {

	/**
	 * Resolved once from the message bundle during class initialisation.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventMessageSymbol.Create_EventMessageSymbol"); //$NON-NLS-1$
	
	public CMCreateEventMessageSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}

	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * Returns a new message-symbol transaction each time; all three arguments go straight into it.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
		return new TACreateBPMNBPDEventMessageSymbolSupplement(event, actionParameters, points);
	}
}
