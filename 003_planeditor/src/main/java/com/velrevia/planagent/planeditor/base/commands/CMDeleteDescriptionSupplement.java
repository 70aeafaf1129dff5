/*
 * Builds an undoable editor command that deletes the description supplement of one plan element.
 * The constructor does all the work: it hands the context to the base class, wraps the element in
 * a TADeleteDescriptionSupplement transaction and registers it under a localized label.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.transactions.TADeleteDescriptionSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMDeleteDescriptionSupplement extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMDeleteDescriptionSupplement.Delete_Description_Supplement"); //$NON-NLS-1$

	public CMDeleteDescriptionSupplement(
		IPMPlanElementWithDescriptionSupplementRO planElement,
		ICommandContext commandContext) {
		
		super(commandContext);
		// Checked only when assertions are enabled.
		assert planElement != null : "channel is null"; //$NON-NLS-1$

		// getActionParameters comes from the base class, so it can only be called after
		// super(commandContext) has run.
		Transaction transaction = new TADeleteDescriptionSupplement(planElement, getActionParameters());

		// construct runs last because it needs both the label and the finished transaction.
		super.construct(COMMAND_LABEL, transaction);
	}
}
