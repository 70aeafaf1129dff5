/*
 * Builds an undoable editor command that wraps one TAFlipLineMarkers transaction over a line shape
 * and labels it with a localized string, handing both to the base class once they exist.
 */
package com.velrevia.planagent.planeditor.bpre.epc.commands;

import com.velrevia.planagent.planeditor.bpre.epc.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.cm.transactions.TAFlipLineMarkers;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/**
 * 
 * Command to flip the control flow
 */
public class CMFlipControlFlow extends TransactionCommand  {

    /**
     * This is looked up once, when the class loads, so every instance shares the same label text.
     */
    private static final String COMMAND_LABEL = Messages.getString("CMFlipControlFlow.FlipControlflow");

    /**
     * Constructs a CMFlipControlFlow command.
     * @param access
     */
    public CMFlipControlFlow(IPMFigureLineShapeRO access, ICommandContext commandContext) {

        // Java requires this call first, and it also comes before getActionParameters below, whose
        // result the transaction is built from.
        super(commandContext);
        
        // This is checked only when assertions are enabled; otherwise a null access passes
        // straight into the transaction.
        assert access != null : "access is null";

        Transaction transaction = new TAFlipLineMarkers(access, getActionParameters());

        super.construct(CMFlipControlFlow.COMMAND_LABEL, transaction);
    }
}
