/*
 * Wraps a TAUpdateShadowFigures transaction, with its flag set to true, in an editor command for a
 * plan element that can carry shadow figures.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.transactions.TAUpdateShadowFigures;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateShadow extends TransactionCommand {

	public CMCreateShadow(IPMPlanElementWithOptionalShadowRO planElement, ICommandContext commandContext, String commandLabel) {
		super(commandContext);

		assert planElement != null;

		Transaction transaction = new TAUpdateShadowFigures(planElement, true, getActionParameters());
		// Unlike the commands with fixed labels, this one takes its label from the caller.
		super.construct(commandLabel, transaction);
	}
}
