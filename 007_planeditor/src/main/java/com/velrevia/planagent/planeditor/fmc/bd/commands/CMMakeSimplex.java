/*
 * Undoable command that wraps a TAMakeSimplexFMCBD transaction for the given line shape under a
 * localized label. The transaction is built with the command's action parameters and performs the
 * model change itself.
 */
package com.velrevia.planagent.planeditor.fmc.bd.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.fmc.bd.transactions.TAMakeSimplexFMCBD;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMMakeSimplex extends TransactionCommand {

    private static final String COMMAND_LABEL = Messages.getString("CMMakeSimplexStorageAccess.Make_simplex_storage_access"); //$NON-NLS-1$
    
    public CMMakeSimplex(IPMFigureLineShapeRO access, ICommandContext commandContext) {
        super(commandContext);

        // Null is rejected only when assertions are enabled; otherwise it is passed on to the
        // transaction as is.
        assert access != null : "access is null"; //$NON-NLS-1$
        
        Transaction transaction = new TAMakeSimplexFMCBD(access, this.getActionParameters());
        
        super.construct(COMMAND_LABEL, transaction);
    }

}
