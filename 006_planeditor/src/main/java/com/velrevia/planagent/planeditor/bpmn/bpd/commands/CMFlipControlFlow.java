/*
 * Builds an editor command that flips the markers of one line shape. It passes the shape and the
 * action parameters to a flip transaction, then hands label and transaction to construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.cm.transactions.TAFlipLineMarkers;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMFlipControlFlow extends TransactionCommand {
	
	private static final String COMMAND_LABEL = Messages.getString("CMFlipControlFlow.FlipControlflow");  //$NON-NLS-1$
	
	public CMFlipControlFlow(IPMFigureLineShapeRO access, ICommandContext commandContext) {
		super(commandContext);
		// This check runs only when assertions are enabled; without them a null shape goes to the
		// transaction.
		assert access != null : "access is null";
		
		Transaction transaction = new TAFlipLineMarkers(access, getActionParameters());
		
		super.construct(COMMAND_LABEL, transaction);
	}
}
