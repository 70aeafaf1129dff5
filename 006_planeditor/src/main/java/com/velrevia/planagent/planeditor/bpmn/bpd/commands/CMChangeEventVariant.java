/*
 * Editor command that changes an event's variant. The model change itself is carried by a
 * variant-change transaction; the command only supplies it with a label and the context's action
 * parameters.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TAChangeBPMNBPDEventVariant;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMChangeEventVariant extends TransactionCommand {

	private final static ILogger logger = Logger
			.getLogger(CMChangeEventVariant.class);

	private final static String COMMAND_LABEL=Messages.getString("CMChangeEventVariant.Change_EventVariant"); //$NON-NLS-1$

	public CMChangeEventVariant(
			IPMPlanElementBPMNBPDEventRW event, IPMPlanElementBPMNBPDEventRW.EventVariant newEventVariant, 
			ICommandContext commandContext) {

		super(commandContext);

		// Trace output is assembled only when tracing is active, so the concatenation costs
		// nothing otherwise.
		if (logger.isTraceEnabled()) {
			logger.trace("CMChangeEventVariant(IPMPlanElementBPMNBPDEventRW event = " + event + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Takes effect only with assertions enabled; without them a null event goes straight to
		// the transaction.
		assert event != null : "event object is null"; //$NON-NLS-1$


		// The new variant is passed on as given, with no check.
		Transaction transaction = new TAChangeBPMNBPDEventVariant(event, newEventVariant, getActionParameters());
		super.construct(COMMAND_LABEL, transaction);

		if (logger.isTraceEnabled()) {
			logger.trace("CMChangeEventVariant(IPMPlanElementBPMNBPDEventRW) - end"); //$NON-NLS-1$
		}
	}
}
