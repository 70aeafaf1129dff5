/*
 * Builds an editor command that removes the subprocess symbol supplement from one activity. Unlike
 * the other delete commands here, it accepts the activity through its read-only interface. The
 * constructor checks the activity and wraps it in a one-element list. It then builds the delete
 * transaction with the base class's action parameters and hands label and transaction to
 * construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TADeleteBPMNBPDActivitySubProcessSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteSubProcessSymbol extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMDeleteSubProcessSymbol.class);
	
	private static final String COMMAND_LABEL = Messages.getString("CMRemoveSubProcessSymbol.Remove_SubProcessSymbol"); //$NON-NLS-1$
	
	public CMDeleteSubProcessSymbol(IPMPlanElementBPMNBPDActivityRO activity, ICommandContext commandContext) {
		super(commandContext);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteSubProcessSymbol(IPMPlanElementBPMNBPDActivityRO activity = " + activity + ") - start");  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		}
		
		// This check is enforced only with assertions enabled; otherwise a null activity goes into
		// the list.
		assert activity != null : "activity is null";
		
		// The list holds the read-only activity type, because that is the type the transaction is
		// built from.
		ArrayList<IPMPlanElementBPMNBPDActivityRO> activities = new ArrayList<IPMPlanElementBPMNBPDActivityRO>(1);
		activities.add(activity);
		
		Transaction transaction = new TADeleteBPMNBPDActivitySubProcessSymbolSupplement(activities, getActionParameters());
		
		super.construct(COMMAND_LABEL, transaction);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteSubProcessSymbol(IPMPlanElementBPMNBPDActivityRO) - end");  //$NON-NLS-1$
		}
	}
}
