/*
 * Compensation variant of the event type-symbol command. The constructor only delegates to
 * CMAbstractCreateEventTypeSymbol. getCommandLabel returns a bundle-resolved label, and
 * createTransaction wraps the event, action parameters and points in a
 * TACreateBPMNBPDEventCompensationSymbolSupplement.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventCompensationSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventCompensationSymbol extends CMAbstractCreateEventTypeSymbol {

	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventCompensationSymbol.Create_EventCompensationSymbol"); //$NON-NLS-1$
	
	public CMCreateEventCompensationSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}

	/**
	 * Returns the same static string on every call, so the label is fixed once the class is
	 * initialised.
	 */
	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * Creates a new transaction object per call; nothing is cached on the command.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
		return new TACreateBPMNBPDEventCompensationSymbolSupplement(event, actionParameters, points);
	}
}
