/*
 * Builds an editor command that sets the text of a graphical text supplement directly. The
 * supplement, the base class's action parameters and the text go into a TASetSupplementText
 * transaction registered under a localized label.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.transactions.TASetSupplementText;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMSetSupplementText extends TransactionCommand {


	private final static String COMMAND_LABEL = Messages.getString("CMSetSupplementText.Set_Supplement_Text"); //$NON-NLS-1$

	public CMSetSupplementText(IPMGraphicalSupplementTextRO supplement, String text, ICommandContext commandContext) {
		super(commandContext);
		assert supplement != null;
		// Only null is ruled out, and only when assertions are enabled, so an empty string is
		// allowed.
		assert text != null;

		Transaction transaction = new TASetSupplementText(supplement, getActionParameters(), text);
		super.construct(COMMAND_LABEL, transaction);
	}
}
