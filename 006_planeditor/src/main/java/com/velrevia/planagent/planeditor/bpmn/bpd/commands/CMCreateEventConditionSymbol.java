/*
 * Condition variant of the event type-symbol command. The constructor passes the event and context
 * straight to CMAbstractCreateEventTypeSymbol. The overrides return a label from the message
 * bundle and a TACreateBPMNBPDEventConditionSymbolSupplement built from the arguments.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventConditionSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventConditionSymbol extends CMAbstractCreateEventTypeSymbol {

	/**
	 * Resolved a single time, when the class is initialised, through Messages.getString.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventConditionSymbol.Create_EventConditionSymbol"); //$NON-NLS-1$
	
	public CMCreateEventConditionSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
		
	}

	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * The event, action parameters and points are forwarded as given into a fresh condition-symbol
	 * transaction on every call.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
		return new TACreateBPMNBPDEventConditionSymbolSupplement(event, actionParameters, points);
	}
}
