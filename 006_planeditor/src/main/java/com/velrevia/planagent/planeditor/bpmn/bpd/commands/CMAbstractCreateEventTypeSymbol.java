/*
 * Base for commands that add a symbol to an event's type-symbol figure. The constructor measures
 * that figure's bounding box, asks the subclass for the transaction and label, and registers both
 * with the command base.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public abstract class CMAbstractCreateEventTypeSymbol extends TransactionCommand {

	public CMAbstractCreateEventTypeSymbol(
			IPMPlanElementBPMNBPDEventRW event,
			ICommandContext commandContext
			) {

		super(commandContext);
		assert event != null : "event is null";

	
		Rectangle bounds = event.getFigureForEventTypeSymbol().getPointListRW().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		// Both overrides run inside this superclass constructor, before any subclass field
		// initializer, so they may rely only on their parameters and static state.
		Transaction transaction = createTransaction(event, getActionParameters(), boundsPoints);
		
		super.construct(getCommandLabel(), transaction);
	}

	protected abstract String getCommandLabel();
	protected abstract Transaction createTransaction(IPMPlanElementBPMNBPDEventRW event, ActionParameters actionParameters, Points boundsPoints);
}
