/*
 * Sets up a description change for a plan element by using the transaction it is given and handing
 * a wrapped copy of the element to the editor controller along with this command.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.implementation.PlanElementModelWrapper;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMChangePlanElementDescription extends TransactionCommand {
	
	private static final ILogger logger = Logger.getLogger(CMChangePlanElementDescription.class);
	
	private final static String COMMAND_LABEL = Messages.getString("CMChangeDescriptionPlanElement.Change_Description_Plan_Element"); //$NON-NLS-1$
	
	public CMChangePlanElementDescription(final IPMPlanElementRO planElement, Transaction renamingTransaction, ICommandContext commandContext) {
		super(commandContext);
		if(logger.isTraceEnabled()) {
			logger.trace("CMChangeDescriptionPlanElement(IPMPlanElementWithPlaneOutlineAndNameSupplementRO planElement = " + planElement + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		assert planElement != null;

		// The transaction is attached before the controller request, so the command is fully built
		// when the controller receives it.
		super.construct(COMMAND_LABEL, renamingTransaction);
				
		PlanElementModelWrapper wrapper = new PlanElementModelWrapper(planElement);
		getEditorController().changePlanElementDescriptionRequest(wrapper, this);
		
		if(logger.isTraceEnabled()) {
			logger.trace("CMChangeDescriptionPlanElement(IPMPlanElementWithPlaneOutlineAndNameSupplementRO, String) - end"); //$NON-NLS-1$
		}
	}
	
	/**
	 * The command itself never asks for the command stack; executeOnCommandStack then depends on
	 * any attached controller command.
	 */
	protected boolean makesPlanRelatedChanges() {
		return false;
	}	
	
}
