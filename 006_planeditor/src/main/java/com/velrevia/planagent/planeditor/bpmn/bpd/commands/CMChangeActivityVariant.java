/*
 * Wraps a change of an activity's variant as an undoable editor command; the model change itself
 * is done by a transaction built with the command context's action parameters.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TAChangeBPMNBPDActivityVariant;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMChangeActivityVariant extends TransactionCommand {

	private final static ILogger logger = Logger
			.getLogger(CMChangeActivityVariant.class);

	private final static String COMMAND_LABEL=Messages.getString("CMChangeActivityVariant.Change_ActivityVariant"); //$NON-NLS-1$

	public CMChangeActivityVariant(
			IPMPlanElementBPMNBPDActivityRW activity, IPMPlanElementBPMNBPDActivityRW.ActivityVariant newActivityVariant, 
			ICommandContext commandContext) {

		super(commandContext);

		// The guard keeps the trace string from being built when tracing is off.
		if (logger.isTraceEnabled()) {
			logger.trace("CMChangeActivityVariant(IPMPlanElementBPMNBPDActivityRW activity = " + activity + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Checked only when assertions are enabled; otherwise a null activity is passed on to the
		// transaction.
		assert activity != null : "activity object is null"; //$NON-NLS-1$


		// The new variant is not checked here; whatever value is given, null included, goes to the
		// transaction as it is.
		Transaction transaction = new TAChangeBPMNBPDActivityVariant(activity, newActivityVariant, getActionParameters());
		super.construct(COMMAND_LABEL, transaction);

		if (logger.isTraceEnabled()) {
			logger.trace("CMChangeActivityVariant(IPMPlanElementBPMNBPDActivityRW) - end"); //$NON-NLS-1$
		}
	}
}
