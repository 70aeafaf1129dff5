/*
 * Builds an editor command that removes the event-type symbol supplement from one event element.
 * The constructor wraps the event in a one-element list and builds the delete transaction from it
 * and the base class's action parameters. It then calls construct with the label, logging entry
 * and exit at trace level.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TADeleteBPMNBPDEventTypeSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteEventTypeSymbol extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMDeleteEventTypeSymbol.class);
	
	private static final String COMMAND_LABEL = Messages.getString("CMDeleteEventTypeSymbol.Delete_EventType"); //$NON-NLS-1$
	
	public CMDeleteEventTypeSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(commandContext);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteEventTypeSymbol(IPMPlanElementBPMNBPDEventRW event = " + event + ") - start");  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		}
		
		// This check runs only when assertions are enabled; otherwise a null event goes into the
		// list.
		assert event != null : "event object is null";
		
		// The transaction accepts a list, so the single event is wrapped in one with capacity for
		// one.
		ArrayList<IPMPlanElementBPMNBPDEventRW> events = new ArrayList<IPMPlanElementBPMNBPDEventRW>(1);
		events.add(event);
		
		Transaction transaction = new TADeleteBPMNBPDEventTypeSymbolSupplement(
				events, getActionParameters());
		
		super.construct(COMMAND_LABEL, transaction);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteEventTypeSymbol(IPMPlanElementBPMNBPDEventRW) - end");  //$NON-NLS-1$
		}
	}
}
