/*
 * Deletes a forced corner handle's point by wrapping it in a TADelete2Points transaction, using
 * the shared point-deletion label.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.transactions.TADelete2Points;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMDeleteForcedCornerHandle extends TransactionCommand {
	
	private final static String COMMAND_LABEL = Messages.getString("CMDeletePoint.Delete_Point"); //$NON-NLS-1$
	
	public CMDeleteForcedCornerHandle(final IPMPointRO point, ICommandContext commandContext) {
		super(commandContext);
		
		assert point != null;

		// The only thing that differs from the other handle deletions is the transaction type; the
		// label and setup are the same.
		Transaction transaction = new TADelete2Points(point, getActionParameters());

		super.construct(COMMAND_LABEL, transaction);
	}
}
