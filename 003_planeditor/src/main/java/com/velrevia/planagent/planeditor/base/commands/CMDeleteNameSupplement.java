/*
 * Builds an editor command that deletes the name supplement of one plan element. It wraps the
 * element in a TADeleteTextOrNameSupplement transaction and registers it under a localized label.
 * The base class receives the command context first, so that action parameters are available.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;
import com.velrevia.planagent.planmodel.base.transactions.TADeleteTextOrNameSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMDeleteNameSupplement extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMDeleteNameSupplement.Delete_Name_Supplement"); //$NON-NLS-1$

	public CMDeleteNameSupplement(
		IPMPlanElementWithNameSupplementRO planElement,
		ICommandContext commandContext) {
		
		super(commandContext);
		// Checked only when assertions are enabled.
		assert planElement != null : "channel is null"; //$NON-NLS-1$

		// The name supplement is removed through the shared text-or-name transaction, not through
		// a name-specific one.
		Transaction transaction = new TADeleteTextOrNameSupplement(planElement, getActionParameters());

		super.construct(COMMAND_LABEL, transaction);
	}
}
