/*
 * Builds an editor command that removes the type symbol from one activity. The constructor wraps
 * the single activity in a list, because the delete transaction takes a collection of activities.
 * It then registers a TADeleteBPMNBPDActivityTypeSymbolSupplement transaction with the localized
 * label through TransactionCommand.construct. Trace messages mark the constructor's start and end.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TADeleteBPMNBPDActivityTypeSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteActivityTypeSymbol extends TransactionCommand {

	private static final ILogger logger = Logger.getLogger(CMDeleteActivityTypeSymbol.class);
	private static final String COMMAND_LABEL = Messages.getString("CMDeleteActivityTypeSymbol.Delete_ActivityType"); //$NON-NLS-1$

	public CMDeleteActivityTypeSymbol(IPMPlanElementBPMNBPDActivityRW activity, ICommandContext commandContext) {
		super(commandContext);

		// The guard skips building the concatenated message when trace logging is off.
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteActivityTypeSymbol(IPMPlanElementBPMNBPDActivityRW dataobject = " + activity + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Runs after the start trace, so a null activity is logged as null before the assertion
		// fires, and only when assertions are enabled.
		assert activity != null : "data object is null";

		// Initial capacity 1 matches the single element added; the list exists only because the
		// transaction takes a collection.
		ArrayList<IPMPlanElementBPMNBPDActivityRW> activities = new ArrayList<IPMPlanElementBPMNBPDActivityRW>(1);
		activities.add(activity);

		Transaction transaction = 
					new TADeleteBPMNBPDActivityTypeSymbolSupplement(activities, getActionParameters());

		// Invoked after the transaction exists, since construct receives it as an argument.
		super.construct(COMMAND_LABEL, transaction);

		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteActivityTypeSymbol(IPMPlanElementBPMNBPDActivityRW) - end"); //$NON-NLS-1$
		}
	}
}
