/*
 * Builds an undoable command that moves a list of plan elements to a target index in their plan's
 * element order. The index is clamped to the plan's element count. The result is wrapped in a
 * TAReorderPlanElementStructure transaction.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.transactions.TAReorderPlanElementStructure;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.List;

public class CMReorderPlanElements extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMReorderPlanElements.class);

	private static final String COMMAND_LABEL = Messages.getString("CMReorderPlanElements.Bringing_Plan_Elements_to_target_layer"); //$NON-NLS-1$

	/**
	 * Marked deprecated; any index above the plan's element count is clamped, so this value simply
	 * ends up at the top.
	 */
	@Deprecated
	public static final int FRONT = 3000000;
	@Deprecated
	public static final int BACK = 0;

	public CMReorderPlanElements(List pmPlanElements, int newIndex, ICommandContext commandContext) {
		super(commandContext);		
		
		if (logger.isDebugEnabled()) {
			logger.debug(64, "CMReorderPlanElements(List pmPlanElements = " + pmPlanElements + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}		

		// Negative indices are excluded only by this assertion; nothing clamps them from below.
		assert newIndex >= 0 : "newIndex must be non-negative"; //$NON-NLS-1$
		assert pmPlanElements != null;

		if (pmPlanElements.size() > 0) {
			// clamp the target index to the number of plan elements in the plan
			int top = ((PMPlanElement) pmPlanElements.get(0)).getPlan().getPlanElementCount();
			if (newIndex > top) {
				newIndex = top;
			}

			// With an empty list this line is never reached, so the command stays without label or
			// transaction.
			Transaction transaction = new TAReorderPlanElementStructure(pmPlanElements, newIndex, getActionParameters());
			super.construct(COMMAND_LABEL, transaction);
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(64, "CMReorderPlanElements() - end"); //$NON-NLS-1$
		}
	}
}
