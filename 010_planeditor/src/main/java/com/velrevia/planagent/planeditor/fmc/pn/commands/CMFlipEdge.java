/*
 * Builds an undoable command that flips the line markers of one line shape. It wraps a
 * TAFlipLineMarkers transaction, built from the shape and the base class's action parameters, and
 * registers it under a localised label.
 */
package com.velrevia.planagent.planeditor.fmc.pn.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.fmc.pn.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.cm.transactions.TAFlipLineMarkers;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMFlipEdge extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMFlipEdge.Flip_edge"); //$NON-NLS-1$


	public CMFlipEdge(IPMFigureLineShapeRO access, ICommandContext commandContext) {
		super(commandContext);

		assert access != null : "access is null"; //$NON-NLS-1$

		Transaction transaction = new TAFlipLineMarkers(access, getActionParameters());
		// The label and transaction are handed to the base class only after the transaction is
		// created, so construct must come last.
		super.construct(COMMAND_LABEL, transaction);
	}
}
