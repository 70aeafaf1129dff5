/*
 * Builds an editor command that adds the event operator symbol to a gateway. The constructor reads
 * the bounds of the gateway's outline and turns them into Points. It wraps those points with the
 * action parameters and a shared appearance in a TACreateBPMNBPDLogicalOperatorSymbolEvent
 * transaction, then registers the transaction and localized label through
 * TransactionCommand.construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDLogicalOperatorSymbolEvent;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateGatewayEventSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreatGatewayEventSymbol.Create_GatewayEventSymbol"); //$NON-NLS-1$
	/**
	 * Static, so one appearance object is built at class load and passed to every transaction this
	 * class creates.
	 */
	private static final BPMNBPDLogicalOperatorSymbolAppearance appearance = new BPMNBPDLogicalOperatorSymbolAppearance();
	
	public CMCreateGatewayEventSymbol(IPMPlanElementBPMNBPDGatewayRO gateway, ICommandContext commandContext) {
		super(commandContext);

		// Checked only when assertions are on; a null gateway otherwise fails with a
		// NullPointerException on the next line.
		assert gateway != null : "event is null";

		// Takes the Rectangle from getBounds on the outline's points and converts it back to
		// Points for the transaction.
		final Rectangle bounds = gateway.getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		Transaction transaction = 
			new TACreateBPMNBPDLogicalOperatorSymbolEvent(gateway, getActionParameters(), boundsPoints, appearance);
		
		// Must follow the transaction's creation because the transaction is its argument.
		super.construct(COMMAND_LABEL, transaction);
	}

}
