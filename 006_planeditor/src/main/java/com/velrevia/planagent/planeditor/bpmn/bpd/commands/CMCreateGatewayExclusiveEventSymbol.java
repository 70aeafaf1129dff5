/*
 * Builds an editor command that adds the exclusive-event operator symbol to a gateway. The
 * constructor derives bounds points from the gateway's outline figure. It creates a
 * TACreateBPMNBPDLogicalOperatorSymbolExclusiveEvent transaction from those points, the action
 * parameters and a shared appearance, and finally registers it with the localized label via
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
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDLogicalOperatorSymbolExclusiveEvent;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateGatewayExclusiveEventSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreatGatewayExclusiveEventSymbol.Create_GatewayExclusiveEventSymbol"); //$NON-NLS-1$
	/**
	 * Initialized once per class and shared by every instance, so each transaction receives the
	 * same appearance object.
	 */
	private static final BPMNBPDLogicalOperatorSymbolAppearance appearance = new BPMNBPDLogicalOperatorSymbolAppearance();
	
	public CMCreateGatewayExclusiveEventSymbol(IPMPlanElementBPMNBPDGatewayRO gateway, ICommandContext commandContext) {
		super(commandContext);

		// Evaluated only when assertions are enabled; otherwise a null gateway fails with a
		// NullPointerException when getOutlineFigureRO is called.
		assert gateway != null : "event is null";

		// The outline's point list goes through getBounds to a Rectangle, and toPoints converts it
		// back into the Points the transaction expects.
		final Rectangle bounds = gateway.getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		Transaction transaction = 
			new TACreateBPMNBPDLogicalOperatorSymbolExclusiveEvent(gateway, getActionParameters(), boundsPoints, appearance);
		
		// Last step, since construct needs the already built transaction.
		super.construct(COMMAND_LABEL, transaction);
	}

}
