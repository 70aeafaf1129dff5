/*
 * Builds an editor command that adds the parallel-event operator symbol to a gateway. The
 * constructor derives bounds points from the gateway's outline figure. It wraps them, the action
 * parameters and a shared appearance in a TACreateBPMNBPDLogicalOperatorSymbolParallelEvent
 * transaction. The command is then completed by passing that transaction and the localized label
 * to TransactionCommand.construct.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDLogicalOperatorSymbolParallelEvent;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateGatewayParallelEventSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreatGatewayParallelEventSymbol.Create_GatewayParallelEventSymbol"); //$NON-NLS-1$
	/**
	 * One appearance object per class, created when the class loads and reused by every
	 * transaction this command creates.
	 */
	private static final BPMNBPDLogicalOperatorSymbolAppearance appearance = new BPMNBPDLogicalOperatorSymbolAppearance();
	
	public CMCreateGatewayParallelEventSymbol(IPMPlanElementBPMNBPDGatewayRO gateway, ICommandContext commandContext) {
		super(commandContext);

		// Takes effect only when assertions are enabled; without them a null gateway throws a
		// NullPointerException at the outline lookup.
		assert gateway != null : "event is null";

		// The outline's point list is reduced to a Rectangle by getBounds, and toPoints converts
		// it back into Points.
		final Rectangle bounds = gateway.getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		Transaction transaction = 
			new TACreateBPMNBPDLogicalOperatorSymbolParallelEvent(gateway, getActionParameters(), boundsPoints, appearance);
		
		// Must come last, because construct receives the transaction built just above.
		super.construct(COMMAND_LABEL, transaction);
	}

}
