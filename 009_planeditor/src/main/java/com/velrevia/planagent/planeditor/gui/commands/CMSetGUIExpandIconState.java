/*
 * Undoable editor command that sets the expanded state of an expand icon graphical supplement. The
 * constructor packs the supplement, the action parameters and the requested state into one
 * transaction and registers it with the superclass under a localized label.
 */
package com.velrevia.planagent.planeditor.gui.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.gui.Messages;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIExpandIconGraphicRW;
import com.velrevia.planagent.planmodel.gui.transactions.TASetGUIExpandIconState;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMSetGUIExpandIconState extends TransactionCommand {

	private final static String COMMAND_LABEL = Messages.getString("CMSetGUIExpandIconState.Set_ExpandIconState"); //$NON-NLS-1$

	/**
	 * expanded is forwarded unchanged, so true asks for the expanded state and false for the
	 * not-expanded one.
	 */
	public CMSetGUIExpandIconState(IPMGraphicalSupplementGUIExpandIconGraphicRW graphicalSupplement, ICommandContext commandContext, boolean expanded) {
		super(commandContext);

		// Checked only with assertions enabled; a null supplement otherwise goes straight into the
		// transaction.
		assert graphicalSupplement != null : "graphical supplement is null"; //$NON-NLS-1$

		final Transaction transaction = new TASetGUIExpandIconState(graphicalSupplement, getActionParameters(), expanded);
		super.construct(COMMAND_LABEL, transaction);
	}

}
