/*
 * Escalation variant of the event type-symbol command. Apart from delegating construction to
 * CMAbstractCreateEventTypeSymbol, it supplies only a localised label and a factory for
 * TACreateBPMNBPDEventEscalationSymbolSupplement over the given event, action parameters and
 * points.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventEscalationSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventEscalationSymbol extends CMAbstractCreateEventTypeSymbol {

	/**
	 * Static, so the message bundle lookup happens once, at class initialisation.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventEscalationSymbol.Create_EventEscalationSymbol"); //$NON-NLS-1$
	
	public CMCreateEventEscalationSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}

	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * Each call yields a separate escalation-symbol transaction; the arguments are passed on
	 * unchanged.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
		return new TACreateBPMNBPDEventEscalationSymbolSupplement(event, actionParameters, points);
	}
}
