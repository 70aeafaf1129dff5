/*
 * Deletes a list of plan elements through one transaction and tells the editor controller which
 * elements are going, passing this command along with them.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.framecom.FrameComUtilities;
import com.velrevia.planagent.planmodel.transactions.TADeletePlanElementStructure;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.List;

public class CMDeletePlanElements extends TransactionCommand {
	
	private static final ILogger logger = Logger.getLogger(CMDeletePlanElements.class);

	private final static String COMMAND_LABEL = Messages.getString("CMDeletePlanElements.Deletion_of_Plan_Elements"); //$NON-NLS-1$

	public CMDeletePlanElements(final List pmPlanElements,  int deletionMode, ICommandContext commandContext) {
		super(commandContext);
		
		if(logger.isDebugEnabled()) {
			logger.debug(64, "CMDeletePlanElements(List pmPlanElements = " + pmPlanElements + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		assert pmPlanElements != null;


		// An empty list skips construct and the controller request, so the command has neither a
		// label nor a transaction.
		if (!pmPlanElements.isEmpty()) {
			Transaction transaction = new TADeletePlanElementStructure(pmPlanElements, getActionParameters());

			// The transaction is attached before the controller request, so the command the
			// controller receives is already complete.
			super.construct(COMMAND_LABEL, transaction);

			// The controller receives the converted form of the same list the transaction deletes.
			List iPlanElements = FrameComUtilities.transformModelsToIPlanElements(pmPlanElements);
			getEditorController().deletePlanElementsRequest(iPlanElements, this);
		}
		
		if(logger.isDebugEnabled()) {
			logger.debug(64, "CMDeletePlanElements() - end"); //$NON-NLS-1$
		}
	}
}
