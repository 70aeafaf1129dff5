/*
 * Specializes CMAbstractCreateEventTypeSymbol for the time symbol of an event. The constructor
 * hands the event and context straight to the base class, and the two overrides supply the
 * localized command label and a TACreateBPMNBPDEventTimeSymbolSupplement transaction.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDEventTimeSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateEventTimeSymbol extends CMAbstractCreateEventTypeSymbol {
	
	/**
	 * Looked up once from the message bundle when the class loads, so every instance returns the
	 * same label.
	 */
	private static final String COMMAND_LABEL = Messages.getString("CMCreatEventTimeSymbol.Create_EventTimeSymbol"); //$NON-NLS-1$

	
	public CMCreateEventTimeSymbol(IPMPlanElementBPMNBPDEventRW event, ICommandContext commandContext) {
		super(event, commandContext);
	}

	@Override
	protected String getCommandLabel() {
		return COMMAND_LABEL;
	}

	
	/**
	 * Builds no geometry itself: the bounds points arrive as a parameter and are passed unchanged,
	 * with the event and action parameters, into the transaction.
	 */
	@Override
	protected Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points boundsPoints) {
		return new TACreateBPMNBPDEventTimeSymbolSupplement(event, actionParameters, boundsPoints);			
	}
	
}
