/*
 * Undoable command that flips the line markers of the given line shape. It wraps a
 * TAFlipLineMarkers transaction, built from the shape and the command's action parameters, under a
 * localized label.
 */
package com.velrevia.planagent.planeditor.fmc.bd.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.cm.transactions.TAFlipLineMarkers;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMFlipEdge extends TransactionCommand {
    
    private static final String COMMAND_LABEL = Messages.getString("CMFlipStorageAccess.Flip_storage_access"); //$NON-NLS-1$

    public CMFlipEdge(IPMFigureLineShapeRO access, ICommandContext commandContext) {
        super(commandContext);

        // Null is rejected only when assertions are enabled; otherwise it is passed on to the
        // transaction as is.
        assert access != null : "access is null"; //$NON-NLS-1$
        
        Transaction transaction = new TAFlipLineMarkers(access, this.getActionParameters());
        
        super.construct(COMMAND_LABEL, transaction);
    }

}
