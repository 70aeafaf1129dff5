/*
 * Builds a command around a renaming transaction supplied by the caller. It labels the command and
 * then passes itself, with the wrapped element, to the editor controller's rename request. It
 * reports that it makes no plan-related changes.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.implementation.PlanElementModelWrapper;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMRenamePlanElement extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMRenamePlanElement.class);

	private static final String COMMAND_LABEL = Messages.getString("CMRenamePlanElement.Rename_Plan_Element"); //$NON-NLS-1$

	public CMRenamePlanElement(IPMPlanElementRO planElement, Transaction renamingTransaction, ICommandContext commandContext) {
		super(commandContext);
		
		if (logger.isTraceEnabled()) {
			logger.trace("CMRenamePlanElement(IPMPlanElementWithPlaneOutlineAndNameSupplementRO planElement = " //$NON-NLS-1$
					+ planElement + ") - start"); //$NON-NLS-1$
		}

		assert planElement != null;

		// Construct must run before the request below, because the controller receives this
		// command and should see it with its label and transaction already set.
		super.construct(COMMAND_LABEL, renamingTransaction);

		PlanElementModelWrapper wrapper = new PlanElementModelWrapper(planElement);
		// The command object itself is handed over, so the controller decides whether and when it
		// is executed.
		getEditorController().renamePlanElementRequest(wrapper, this);
 
		if (logger.isTraceEnabled()) {
			logger.trace("CMRenamePlanElement(IPMPlanElementWithPlaneOutlineAndNameSupplementRO, String) - end"); //$NON-NLS-1$
		}
	}

	protected boolean makesPlanRelatedChanges() {
		return false;
	}
}
