/*
 * Builds an editor command that sets the image of a plan element's comment. The element, the
 * action parameters from the base class and the image go into a TASetCommentImage transaction,
 * registered under a localized label. Both inputs are asserted non-null.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;
import com.velrevia.planagent.planmodel.base.transactions.TASetCommentImage;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMSetCommentImage extends TransactionCommand {

	private final static String COMMAND_LABEL = Messages.getString("CMSetCommentImage.Set_Comment_Image"); //$NON-NLS-1$

	public CMSetCommentImage(IPMPlanElementWithImageSupplementRO planElement, IStreamResource image, ICommandContext commandContext) {
		super(commandContext);
		// Both assertions run only when assertions are enabled.
		assert planElement != null;
		assert image != null;

		// The transaction takes the action parameters before the image, unlike the constructor's
		// own parameter order.
		Transaction transaction = new TASetCommentImage(planElement, getActionParameters(), image);
		super.construct(COMMAND_LABEL, transaction);
	}
}
