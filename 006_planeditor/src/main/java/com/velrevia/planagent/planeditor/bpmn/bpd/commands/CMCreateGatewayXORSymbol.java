/*
 * Builds an editor command that adds the XOR operator symbol to a gateway. The constructor
 * converts the bounds of the gateway's outline into Points. It creates a
 * TACreateBPMNBPDLogicalOperatorSymbolXOR transaction from those points, the action parameters and
 * a shared appearance, and registers it with the localized label through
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
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDLogicalOperatorSymbolXOR;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateGatewayXORSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreatGatewayXORSymbol.Create_GatewayXORSymbol"); //$NON-NLS-1$
	/**
	 * Static, so every instance of this command passes the same appearance object to its
	 * transaction.
	 */
	private static final BPMNBPDLogicalOperatorSymbolAppearance appearance = new BPMNBPDLogicalOperatorSymbolAppearance();
	
	public CMCreateGatewayXORSymbol(IPMPlanElementBPMNBPDGatewayRO gateway, ICommandContext commandContext) {
		super(commandContext);

		// Checked only when assertions are enabled; otherwise a null gateway causes a
		// NullPointerException on the next line.
		assert gateway != null : "event is null";

		// getBounds gives a Rectangle for the outline's points, and toPoints converts it back into
		// Points for the transaction.
		final Rectangle bounds = gateway.getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		Transaction transaction = 
			new TACreateBPMNBPDLogicalOperatorSymbolXOR(gateway, getActionParameters(), boundsPoints, appearance);
		
		// Runs after the transaction exists, since construct takes it as its argument.
		super.construct(COMMAND_LABEL, transaction);
	}

}
