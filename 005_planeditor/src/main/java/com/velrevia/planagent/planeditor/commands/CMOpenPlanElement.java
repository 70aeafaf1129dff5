/*
 * Command that opens a plan element in the editor when executed. A TANOP transaction keeps it in
 * the transaction-command shape, and the plan is reported as unchanged.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.implementation.PlanElementModelWrapper;
import com.velrevia.planagent.planmodel.transactions.TANOP;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMOpenPlanElement extends TransactionCommand {
	
	/**
	 * The label is reused from the rename command's message key.
	 */
	private static final String COMMAND_LABEL = Messages.getString("CMRenamePlanElement.Rename_Plan_Element"); //$NON-NLS-1$

	private final IPMPlanElementRO planElement;

	public CMOpenPlanElement(IPMPlanElementRO planElement, ICommandContext commandContext) {
		super(commandContext);
		
		assert planElement != null;
		
		this.planElement = planElement;
		
		// The no-op transaction is only used so construct receives a transaction; the real work is
		// in executeNow.
		Transaction transaction = new TANOP(planElement, getActionParameters());
		super.construct(COMMAND_LABEL, transaction);		
	}

	protected boolean makesPlanRelatedChanges() {
		return false;
	}

	/**
	 * The element is wrapped in a PlanElementModelWrapper before the editor controller is asked to
	 * open it.
	 */
	public void executeNow() {
		PlanElementModelWrapper wrapper = new PlanElementModelWrapper(planElement);
		getEditorController().openPlanElement(wrapper);
	}

}
