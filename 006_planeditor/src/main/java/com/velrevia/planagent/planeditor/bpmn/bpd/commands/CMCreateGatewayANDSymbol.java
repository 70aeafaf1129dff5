/*
 * Builds an editor command that adds the AND operator symbol to a gateway. The constructor reads
 * the gateway's outline figure, derives bounds points from it and wraps them in a
 * TACreateBPMNBPDLogicalOperatorSymbolAND transaction. It then registers that transaction under
 * the localized label through TransactionCommand.construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDLogicalOperatorSymbolAND;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateGatewayANDSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreatGatewayANDSymbol.Create_GatewayANDSymbol"); //$NON-NLS-1$
	/**
	 * Created once when the class loads and passed to every transaction this command builds, so
	 * all instances share one appearance object.
	 */
	private static final BPMNBPDLogicalOperatorSymbolAppearance appearance = new BPMNBPDLogicalOperatorSymbolAppearance();
	
	public CMCreateGatewayANDSymbol(IPMPlanElementBPMNBPDGatewayRO gateway, ICommandContext commandContext) {
		super(commandContext);

		// Checked only when assertions are enabled; otherwise a null gateway fails with a
		// NullPointerException on the next line.
		assert gateway != null : "event is null";

		// getBounds on the outline's points gives a Rectangle, which toPoints turns back into the
		// Points type the transaction constructor takes.
		final Rectangle bounds = gateway.getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		Transaction transaction = 
			new TACreateBPMNBPDLogicalOperatorSymbolAND(gateway, getActionParameters(), boundsPoints, appearance);
		
		// Called last, because construct needs the finished transaction.
		super.construct(COMMAND_LABEL, transaction);
	}

}
