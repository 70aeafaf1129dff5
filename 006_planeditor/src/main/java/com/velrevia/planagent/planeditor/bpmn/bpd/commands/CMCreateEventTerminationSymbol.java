/*
 * Termination variant of the event type-symbol command. The constructor simply delegates to
 * CMAbstractCreateEventTypeSymbol. The overrides give a localised label and a
 * TACreateBPMNBPDEventTerminationSymbolSupplement built from the event, action parameters and
 * points.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventTerminationSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventTerminationSymbol extends CMAbstractCreateEventTypeSymbol {

	/**
	 * Resolved from the message bundle a single time at class initialisation.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventTerminationSymbol.Create_EventTerminationSymbol"); //$NON-NLS-1$
	
	public CMCreateEventTerminationSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}

	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * Returns a fresh termination-symbol transaction per call, forwarding all three arguments as
	 * received.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
		return new TACreateBPMNBPDEventTerminationSymbolSupplement(event, actionParameters, points);
	}
}
