/*
 * Deletes an end handle's point by wrapping it in a TARemovePoint transaction labelled as a point
 * deletion.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.transactions.TARemovePoint;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMDeleteEndHandle extends TransactionCommand {
	
	private final static String COMMAND_LABEL = Messages.getString("CMDeletePoint.Delete_Point"); //$NON-NLS-1$
	
	public CMDeleteEndHandle(final IPMPointRO point, ICommandContext commandContext) {
		super(commandContext);
		
		assert point != null;

		// The transaction is built before construct because construct takes it together with the
		// label.
		Transaction transaction = new TARemovePoint(point, getActionParameters());

		super.construct(COMMAND_LABEL, transaction);
	}
}
