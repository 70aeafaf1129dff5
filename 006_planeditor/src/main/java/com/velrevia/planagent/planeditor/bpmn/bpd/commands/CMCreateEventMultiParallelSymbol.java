/*
 * Multiple-parallel variant of the event type-symbol command. The constructor only forwards to
 * CMAbstractCreateEventTypeSymbol. The overrides provide a localised label and a
 * TACreateBPMNBPDEventMultiParallelSymbolSupplement built from the event, action parameters and
 * points.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventMultiParallelSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventMultiParallelSymbol extends CMAbstractCreateEventTypeSymbol {

	/**
	 * Computed once from the message bundle when the class is initialised and shared by all
	 * instances.
	 */
	private static final String COMMAND_LABEL = Messages
			.getString("CMCreatEventMultiParallelSymbol.Create_EventMultiParallelSymbol"); //$NON-NLS-1$
	
	public CMCreateEventMultiParallelSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}
	
	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	/**
	 * A new multi-parallel-symbol transaction is built per call from the given arguments.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points points) {
		return new TACreateBPMNBPDEventMultiParallelSymbolSupplement(event, actionParameters, points);
	}
}
