/*
 * Wraps removal of a plan element's image supplement in an editor command. The constructor builds
 * a TADeleteImageSupplement from the element and the inherited action parameters, then passes it
 * with a fixed localized label to construct.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;
import com.velrevia.planagent.planmodel.base.transactions.TADeleteImageSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMDeleteCommentImage extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMDeleteCommentImage.Delete_Image"); //$NON-NLS-1$

	public CMDeleteCommentImage(IPMPlanElementWithImageSupplementRO planElementWithImageSupplementRO, ICommandContext commandContext) {
		super(commandContext);

		// The element must not be null; nothing here checks that it actually has an image
		// supplement.
		assert planElementWithImageSupplementRO != null: "channel is null";

		Transaction transaction = new TADeleteImageSupplement(planElementWithImageSupplementRO, getActionParameters());
		super.construct(COMMAND_LABEL, transaction);
	}
}
