/*
 * Deletes an unforced corner handle's point by wrapping it in a TADelete1Point transaction, using
 * the shared point-deletion label.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.transactions.TADelete1Point;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMDeleteUnforcedCornerHandle extends TransactionCommand {
	
	private final static String COMMAND_LABEL = Messages.getString("CMDeletePoint.Delete_Point"); //$NON-NLS-1$
	
	public CMDeleteUnforcedCornerHandle(final IPMPointRO point, ICommandContext commandContext) {
		super(commandContext);
		
		assert point != null;

		// Like the other handle deletions, only the transaction type differs; the point is
		// asserted non-null before it is built.
		Transaction transaction = new TADelete1Point(point, getActionParameters());

		super.construct(COMMAND_LABEL, transaction);
	}
}
