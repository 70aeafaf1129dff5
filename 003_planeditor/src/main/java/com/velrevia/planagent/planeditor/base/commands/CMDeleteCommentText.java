/*
 * Wraps deletion of a plan element's comment in an editor command. It builds a TADeleteComment
 * from the element and the inherited action parameters and passes it, with a fixed localized
 * label, to construct.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.transactions.TADeleteComment;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMDeleteCommentText extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMDeleteComment.Delete_Comment"); //$NON-NLS-1$

	public CMDeleteCommentText(IPMPlanElementWithCommentSupplementRO channel, ICommandContext commandContext) {
		super(commandContext);

		assert channel != null: "channel is null";

		// Nothing here checks that a comment exists; the only guard is the non-null assertion on
		// the element.
		Transaction transaction = new TADeleteComment(channel, getActionParameters());
		super.construct(COMMAND_LABEL, transaction);
	}
}
