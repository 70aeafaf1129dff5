/*
 * Undoable command that removes the request symbol from one channel by handing the channel to a
 * TADeleteFMCBDRequestSymbol transaction. Trace logging surrounds the construction when tracing is
 * on.
 */
package com.velrevia.planagent.planeditor.fmc.bd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TADeleteFMCBDRequestSymbol;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteRequestSymbol extends TransactionCommand {
    private static final ILogger logger = Logger.getLogger(CMDeleteRequestSymbol.class);

    private static final String COMMAND_LABEL = Messages.getString("CMDeleteRequestSymbol.Delete_Request_Symbol"); //$NON-NLS-1$
    
    public CMDeleteRequestSymbol(IPMPlanElementFMCBDChannelRW channel, ICommandContext commandContext) {
        super(commandContext);

        // The guard skips building the message, and so calling the channel's toString, while
        // tracing is off.
        if (logger.isTraceEnabled()) {
            logger.trace("CMDeleteRequestSymbol(IPMPlanElementFMCBDChannelRO channel = " + channel + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        assert channel != null : "channel is null"; //$NON-NLS-1$
        // This precondition is checked only when assertions are enabled: the channel must already
        // carry a symbol, the reverse of the create command's check.
        assert channel.getRequestSymbolRW() != null : "channel has no request symbol in the first place"; //$NON-NLS-1$
        
        // The transaction takes a list of channels, so the single channel is wrapped in a list
        // sized for one entry.
        ArrayList<IPMPlanElementFMCBDChannelRW> channels = new ArrayList<IPMPlanElementFMCBDChannelRW>(1);
        channels.add(channel);
        
        Transaction transaction = new TADeleteFMCBDRequestSymbol(channels, this.getActionParameters());
        
        super.construct(COMMAND_LABEL, transaction);

        if (logger.isTraceEnabled()) {
            logger.trace("CMDeleteRequestSymbol(IPMPlanElementFMCBDChannelRO) - end"); //$NON-NLS-1$
        }
    }
}
