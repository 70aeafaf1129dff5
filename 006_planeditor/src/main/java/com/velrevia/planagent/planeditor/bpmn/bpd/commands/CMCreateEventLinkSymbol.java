/*
 * Link variant of the event type-symbol command. The constructor delegates to
 * CMAbstractCreateEventTypeSymbol. The overrides return a bundle-resolved label and a
 * TACreateBPMNBPDEventLinkSymbolSupplement created from the event, action parameters and points
 * they are given.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventLinkSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventLinkSymbol extends CMAbstractCreateEventTypeSymbol {

	/**
	 * Looked up in the message bundle once when the class loads.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventLinkSymbol.Create_EventLinkSymbol"); //$NON-NLS-1$
	
	public CMCreateEventLinkSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}
	
	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * Creates a fresh link-symbol transaction per call, with no extra processing of its arguments.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
				return new TACreateBPMNBPDEventLinkSymbolSupplement(event, actionParameters, points);
	}
}
