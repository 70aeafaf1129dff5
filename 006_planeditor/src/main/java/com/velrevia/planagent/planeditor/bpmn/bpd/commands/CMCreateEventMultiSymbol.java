/*
 * Multiple variant of the event type-symbol command. The constructor delegates to
 * CMAbstractCreateEventTypeSymbol. The overrides return a bundle label and a
 * TACreateBPMNBPDEventMultiSymbolSupplement built from the event, the points and action
 * parameters.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventMultiSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventMultiSymbol extends CMAbstractCreateEventTypeSymbol {

	/**
	 * Read once from the message bundle at class initialisation.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventMultiSymbol.Create_EventMultiSymbol"); //$NON-NLS-1$
	
	public CMCreateEventMultiSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}
	
	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * The action parameters placed in the transaction come from the command's
	 * getActionParameters(), not from the actionParameters argument; the event and points are used
	 * as given.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
		return new TACreateBPMNBPDEventMultiSymbolSupplement(event, getActionParameters(), points);
	}
}
