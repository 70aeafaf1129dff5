/*
 * Builds an editor command that removes the multi-instance symbol supplement from a single
 * competency element. All the work happens in the constructor. It logs entry, checks the argument,
 * wraps the competency in a list, and creates a delete transaction from that list and the base
 * class's action parameters. It then passes the label and transaction to construct, and logs exit
 * at trace level.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDCompetencyRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TADeleteBPMNBPDCompetencyMultiInstanceSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteCompetencyMultiInstanceSymbol extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMDeleteCompetencyMultiInstanceSymbol.class);
	
	/**
	 * The label is looked up once, when the class loads, and every instance of this command shares
	 * it.
	 */
	private static final String COMMAND_LABEL = Messages.getString("CMDeleteCompetencyMultiInstanceSymbol.Delete_CompetencyMultiInstanceSymbol"); //$NON-NLS-1$
	
	public CMDeleteCompetencyMultiInstanceSymbol(IPMPlanElementBPMNBPDCompetencyRW competency, ICommandContext commandContext) {
		super(commandContext);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteCompetencyMultiInstanceSymbol(IPMPlanElementBPMNBPDCompetencyRW competency = " + competency + ") - start");  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		}
		
		// This check runs only when assertions are enabled; otherwise a null competency goes into
		// the list unchecked.
		assert competency != null : "data object is null";
		
		// The transaction expects a list, so the single competency is wrapped in one sized for
		// exactly one entry.
		ArrayList<IPMPlanElementBPMNBPDCompetencyRW> competencies = new ArrayList<IPMPlanElementBPMNBPDCompetencyRW>(1);
		competencies.add(competency);
		
		Transaction transaction = new TADeleteBPMNBPDCompetencyMultiInstanceSymbolSupplement(
				competencies, getActionParameters());
		
		super.construct(COMMAND_LABEL, transaction);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteCompetencyMultiInstanceSymbol(IPMPlanElementBPMNBPDCompetencyRW) - end");  //$NON-NLS-1$
		}
	}
}
