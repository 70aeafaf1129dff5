/*
 * Builds an editor command that sets the image of a graphical supplement itself, not of a plan
 * element. It wraps the supplement, the base class's action parameters and the image in a
 * TASetSupplementImage transaction under a localized label.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.lib.resource.IStreamResource;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.transactions.TASetSupplementImage;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementImageRO;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMSetSupplementImage extends TransactionCommand{


	private final static String COMMAND_LABEL = Messages.getString("CMSetSupplementImage.Set_Supplement_Image"); //$NON-NLS-1$

	public CMSetSupplementImage(IPMGraphicalSupplementImageRO supplement, IStreamResource image, ICommandContext commandContext) {
		super(commandContext);
		// Both assertions run only when assertions are enabled.
		assert supplement != null;
		assert image != null;

		// The transaction takes the action parameters before the image, unlike the constructor's
		// parameter order.
		Transaction transaction = new TASetSupplementImage(supplement, getActionParameters(), image);
		super.construct(COMMAND_LABEL, transaction);
	}
}
