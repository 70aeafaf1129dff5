/*
 * Builds an editor command that removes the stickman supplement from a single plan element.
 * TADeleteStickmanSupplement takes a list, so the one element is wrapped in a one-item list before
 * the transaction is built. Construction is traced at start and end when trace logging is on.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;
import com.velrevia.planagent.planmodel.cm.transactions.TADeleteStickmanSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteStickman extends TransactionCommand {

	/**
	 * The shared class logger, used only for the start and end trace lines of the constructor.
	 */
	private static final ILogger logger = Logger.getLogger(CMDeleteStickman.class);

	private static final String COMMAND_LABEL = Messages.getString("CMDeleteStickman.Delete_Stickman"); //$NON-NLS-1$
	/**
	 * Constructor.
	 */
	public CMDeleteStickman(IPMPlanElementWithStickmanSupplementRO agent, ICommandContext commandContext) {
		super(commandContext);
		
		// The guard avoids building the concatenated message when trace logging is off.
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteStickman(IPMPlanElementFMCBDAgentRO agent = " + agent + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		assert agent != null : "agent is null"; //$NON-NLS-1$
		
		// The capacity is 1 because exactly one element is added.
		ArrayList<IPMPlanElementWithStickmanSupplementRO> agents = new ArrayList<IPMPlanElementWithStickmanSupplementRO>(1);
		agents.add(agent);
		
		// Action parameters are taken from the base class after super(commandContext), so the
		// order of these steps matters.
		Transaction transaction = new TADeleteStickmanSupplement(
			agents, getActionParameters());

		// Passes the localized label and the transaction to the base class.
		super.construct(COMMAND_LABEL, transaction);		
		
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteStickman(IPMPlanElementFMCBDAgentRO) - end"); //$NON-NLS-1$
		}
	}

}
