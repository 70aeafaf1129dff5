/*
 * Undoable editor command that removes the active supplement from one GUI check box plan element.
 * The deletion transaction accepts a list of elements, so the constructor wraps the single element
 * in a one-item list. It passes that list with the action parameters to the transaction and
 * registers label and transaction with the superclass. Trace messages mark the start and end of
 * this setup.
 */
package com.velrevia.planagent.planeditor.gui.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planeditor.gui.Messages;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUICheckBoxRW;
import com.velrevia.planagent.planmodel.gui.transactions.TADeleteGUICheckBoxActiveSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteCheckBoxActiveSupplement extends TransactionCommand {

	private static final ILogger logger = Logger.getLogger(CMDeleteCheckBoxActiveSupplement.class);

	private final static String COMMAND_LABEL = Messages.getString("CMDeleteCheckBoxActiveSupplement.Delete_ActiveSupplement");

	public CMDeleteCheckBoxActiveSupplement(IPMPlanElementGUICheckBoxRW planElement, ICommandContext commandContext) {
		super(commandContext);
		// The isTraceEnabled guard skips building the message, including the element's string
		// form, when tracing is off.
		if(logger.isTraceEnabled()) { logger.trace("CMDeleteCheckBoxActiveSupplement(IPMPlanElementGUICheckBoxRW planElement = " + planElement + ") - start"); }

		// Active only with assertions enabled; otherwise a null element is added to the list and
		// reaches the transaction.
		assert planElement != null : "planElement is null";

		// Capacity 1 fits the single element added next.
		final ArrayList<IPMPlanElementGUICheckBoxRW> planElements = new ArrayList<IPMPlanElementGUICheckBoxRW>(1);
		planElements.add(planElement);
		final Transaction transaction = new TADeleteGUICheckBoxActiveSupplement(planElements, getActionParameters());
		// Registration happens only after the transaction exists, because construct takes it as an
		// argument.
		super.construct(COMMAND_LABEL, transaction);

		if(logger.isTraceEnabled()) { logger.trace("CMDeleteCheckBoxActiveSupplement(IPMPlanElementGUICheckBoxRW) - end"); }
	}

}
