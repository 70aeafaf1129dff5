/*
 * Wraps creation of an image comment on a plan element in an editor command. The constructor
 * builds a TACreateImageComment from the element, the inherited action parameters, the geometry
 * and the image. It then passes that transaction, with a fixed localized label, to construct.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithImageSupplementRO;
import com.velrevia.planagent.planmodel.base.transactions.TACreateImageComment;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateCommentImage extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreateCommentImage.Create_Image"); //$NON-NLS-1$

	public CMCreateCommentImage(IPMPlanElementWithImageSupplementRO planElementWithImageSupplementRO, Points geometry, IStreamResource image, ICommandContext commandContext) {
		super(commandContext);

		assert planElementWithImageSupplementRO != null;


		// Only the element is asserted non-null; the geometry and image are forwarded as given.
		Transaction transaction = new TACreateImageComment(planElementWithImageSupplementRO, getActionParameters(), geometry, image);
		
		super.construct(COMMAND_LABEL, transaction);
	}
}
