/*
 * Undoable command that turns a channel's existing request symbol by wrapping a
 * TATurnFMCBDRequestSymbol transaction under a localized label. UITurnRequestSymbol creates it
 * after its own enablement check has seen a symbol on the selected channel.
 */
package com.velrevia.planagent.planeditor.fmc.bd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TATurnFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMTurnFMCBDRequestSymbol extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMTurnFMCBDRequestSymbol.class);

	private static final String COMMAND_LABEL = Messages.getString("CMTurnFMCBDRequestSymbol.Turn_Request_Symbol"); //$NON-NLS-1$

	public CMTurnFMCBDRequestSymbol(IPMPlanElementFMCBDChannelRW channel, ICommandContext commandContext) {
		super(commandContext);

		// Trace messages bracket the construction and are built only when tracing is enabled,
		// which spares the string work otherwise.
		if (logger.isTraceEnabled()) {
			logger.trace("CMTurnFMCBDRequestSymbol(IPMPlanElementFMCBDChannelRO channel = " + channel + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert channel != null : "channel is null"; //$NON-NLS-1$
		// Checked only with assertions enabled; the calling action makes the same check before it
		// enables itself.
		assert channel.getRequestSymbolRW() != null : "channel doesn't have a request symbol in the first place"; //$NON-NLS-1$

		Transaction transaction = new TATurnFMCBDRequestSymbol(channel, this.getActionParameters());

		super.construct(COMMAND_LABEL, transaction);

		if (logger.isTraceEnabled()) {
			logger.trace("CMTurnFMCBDRequestSymbol(IPMPlanElementFMCBDChannelRO) - end"); //$NON-NLS-1$
		}
	}
}
