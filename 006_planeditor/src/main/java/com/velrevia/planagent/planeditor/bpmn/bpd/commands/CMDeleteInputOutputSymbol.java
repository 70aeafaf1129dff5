/*
 * Builds an editor command that removes the input/output symbol supplement from one data object.
 * The constructor follows the same order as the other delete commands here. It checks the
 * argument, wraps it in a one-element list, and builds the transaction from that list and
 * getActionParameters. It then passes the label and transaction to construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TADeleteBPMNBPDDataObjectInputOutputSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteInputOutputSymbol extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMDeleteInputOutputSymbol.class);
	
	private static final String COMMAND_LABEL = Messages.getString("CMDeleteInputOutputSymbol.Delete_InputOutputSymbol"); //$NON-NLS-1$
	
	public CMDeleteInputOutputSymbol(IPMPlanElementBPMNBPDDataObjectNewRW dataobject, ICommandContext commandContext) {
		super(commandContext);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteInputOutputSymbol(IPMPlanElementBPMNBPDDataObjectNewRW dataobject = " + dataobject + ") - start");  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		}
		
		// This check runs only when assertions are enabled; otherwise a null data object goes into
		// the list.
		assert dataobject != null : "data object is null";
		
		// The transaction works on a list, so the single data object is wrapped in one with
		// capacity for one.
		ArrayList<IPMPlanElementBPMNBPDDataObjectNewRW> dataobjects = new ArrayList<IPMPlanElementBPMNBPDDataObjectNewRW>(1);
		dataobjects.add(dataobject);
		
		// The data-object type here is the same one CMDeleteDataListSymbol takes; the transaction
		// class alone decides which supplement is removed.
		Transaction transaction = new TADeleteBPMNBPDDataObjectInputOutputSymbolSupplement(
				dataobjects, getActionParameters());
		
		super.construct(COMMAND_LABEL, transaction);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteInputOutputSymbol(IPMPlanElementBPMNBPDDataObjectNewRW) - end");  //$NON-NLS-1$
		}
	}
}
