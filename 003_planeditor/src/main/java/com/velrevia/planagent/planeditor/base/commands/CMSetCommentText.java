/*
 * Builds an editor command that replaces the comment text of a plan element. It wraps the element,
 * the base class's action parameters and the new text in a TASetCommentText transaction with a
 * localized label.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.transactions.TASetCommentText;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMSetCommentText extends TransactionCommand {


	private final static String COMMAND_LABEL = Messages.getString("CMSetCommentText.Set_Comment_Text"); //$NON-NLS-1$

	public CMSetCommentText(IPMPlanElementWithCommentSupplementRO planElement, String text, ICommandContext commandContext) {
		super(commandContext);
		assert planElement != null;
		// Only null is ruled out, and only when assertions are enabled, so an empty string is
		// passed on as is.
		assert text != null;

		// The action parameters sit between the element and the text, as the transaction expects.
		Transaction transaction = new TASetCommentText(planElement, getActionParameters(), text);
		super.construct(COMMAND_LABEL, transaction);
	}
}
