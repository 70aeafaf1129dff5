/*
 * Builds an editor command that adds the OR operator symbol to a gateway. The constructor takes
 * the bounds of the gateway's outline as Points. It passes them, the action parameters and a
 * shared appearance into a TACreateBPMNBPDLogicalOperatorSymbolOR transaction, then gives the
 * transaction and the localized label to TransactionCommand.construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDLogicalOperatorSymbolOR;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateGatewayORSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreatGatewayORSymbol.Create_GatewayORSymbol"); //$NON-NLS-1$
	/**
	 * Built once at class load; every instance passes this same appearance object to its
	 * transaction.
	 */
	private static final BPMNBPDLogicalOperatorSymbolAppearance appearance = new BPMNBPDLogicalOperatorSymbolAppearance();
	
	public CMCreateGatewayORSymbol(IPMPlanElementBPMNBPDGatewayRO gateway, ICommandContext commandContext) {
		super(commandContext);

		// Only checked with assertions enabled; a null gateway otherwise fails with a
		// NullPointerException on the following line.
		assert gateway != null : "event is null";

		// getBounds reduces the outline's points to a Rectangle, and toPoints converts that
		// Rectangle back into Points for the transaction.
		final Rectangle bounds = gateway.getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		Transaction transaction = 
			new TACreateBPMNBPDLogicalOperatorSymbolOR(gateway, getActionParameters(), boundsPoints, appearance);
		
		// Placed after the transaction is built because construct takes it as an argument.
		super.construct(COMMAND_LABEL, transaction);
	}

}
