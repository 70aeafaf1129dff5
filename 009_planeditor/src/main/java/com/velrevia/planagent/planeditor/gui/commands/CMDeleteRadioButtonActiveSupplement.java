/*
 * Undoable editor command that deletes the active supplement of one GUI radio button plan element.
 * Because the deletion transaction works on a list of elements, the constructor puts the single
 * element into a list of one. The list and the action parameters go into the transaction, and the
 * superclass receives label and transaction through construct. Trace logging surrounds the whole
 * setup.
 */
package com.velrevia.planagent.planeditor.gui.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.gui.Messages;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIRadioButtonRW;
import com.velrevia.planagent.planmodel.gui.transactions.TADeleteGUIRadioButtonActiveSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteRadioButtonActiveSupplement extends TransactionCommand {

	private final static ILogger logger = Logger.getLogger(CMDeleteRadioButtonActiveSupplement.class);

	private final static String COMMAND_LABEL = Messages.getString("CMDeleteRadioButtonActiveSupplement.Delete_ActiveSupplement"); //$NON-NLS-1$

	public CMDeleteRadioButtonActiveSupplement(IPMPlanElementGUIRadioButtonRW planElement, ICommandContext commandContext) {
		super(commandContext);
		// Guarded by isTraceEnabled so the concatenated message, which calls the element's
		// toString, is built only when tracing is on.
		if(logger.isTraceEnabled()) { logger.trace("CMDeleteRadioButtonActiveSupplement(IPMPlanElementGUIRadioButtonRW planElement = " + planElement + ") - start"); }

		// Enforced only with assertions enabled; without them a null element ends up in the list
		// passed to the transaction.
		assert planElement != null : "planElement is null"; //$NON-NLS-1$

		// Sized for exactly the one element added on the next line.
		final ArrayList<IPMPlanElementGUIRadioButtonRW> planElements = new ArrayList<IPMPlanElementGUIRadioButtonRW>(1);
		planElements.add(planElement);
		final Transaction transaction = new TADeleteGUIRadioButtonActiveSupplement(planElements, getActionParameters());
		// construct comes after the transaction is created, since it needs that transaction.
		super.construct(COMMAND_LABEL, transaction);

		if(logger.isTraceEnabled()) { logger.trace("CMDeleteRadioButtonActiveSupplement(IPMPlanElementGUIRadioButtonRW) - end"); }
	}

}
