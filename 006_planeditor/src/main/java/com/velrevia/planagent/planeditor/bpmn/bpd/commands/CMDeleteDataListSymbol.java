/*
 * Builds an editor command that removes the data-list symbol supplement from one data object. The
 * constructor logs entry, asserts the data object is non-null, and wraps it in a one-element list.
 * It creates the matching delete transaction with the base class's action parameters, then hands
 * the label and transaction to construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TADeleteBPMNBPDDataListSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteDataListSymbol extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMDeleteDataListSymbol.class);
	
	private static final String COMMAND_LABEL = Messages.getString("CMDeleteDataListSymbol.Delete_DataListSymbol"); //$NON-NLS-1$
	
	public CMDeleteDataListSymbol(IPMPlanElementBPMNBPDDataObjectNewRW dataobject, ICommandContext commandContext) {
		super(commandContext);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteDataListSymbol(IPMPlanElementBPMNBPDDataObjectNewRW dataobject = " + dataobject + ") - start");  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		}
		
		// This check is active only when assertions are enabled; without them a null data object
		// goes into the list.
		assert dataobject != null : "data object is null";
		
		// The transaction takes a list even though this command deletes for exactly one data
		// object, so the list is sized for one.
		ArrayList<IPMPlanElementBPMNBPDDataObjectNewRW> dataobjects = new ArrayList<IPMPlanElementBPMNBPDDataObjectNewRW>(1);
		dataobjects.add(dataobject);
		
		Transaction transaction = new TADeleteBPMNBPDDataListSymbolSupplement(
				dataobjects, getActionParameters());
		
		super.construct(COMMAND_LABEL, transaction);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteDataListSymbol(IPMPlanElementBPMNBPDDataObjectNewRW) - end");  //$NON-NLS-1$
		}
	}
}
