/*
 * Builds a command that turns off the shadow figures of a plan element, using the label the caller
 * passes in.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOptionalShadowRO;
import com.velrevia.planagent.planmodel.base.transactions.TAUpdateShadowFigures;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMRemoveShadow extends TransactionCommand {

	public CMRemoveShadow(IPMPlanElementWithOptionalShadowRO planElement, ICommandContext commandContext, String commandLabel) {
		super(commandContext);
		assert planElement != null;

		// The false argument is the shadow setting handed to TAUpdateShadowFigures; this class
		// always passes false.
		Transaction transaction = new TAUpdateShadowFigures(planElement, false, getActionParameters());
		super.construct(commandLabel, transaction);
	}
}
