/*
 * Builds an editor command that adds the complex operator symbol to a gateway. The constructor
 * takes the gateway outline's point list and derives bounds points from it. It passes those
 * points, the action parameters and a shared appearance into a
 * TACreateBPMNBPDLogicalOperatorSymbolComplex transaction, then hands the transaction and label to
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
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TACreateBPMNBPDLogicalOperatorSymbolComplex;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateGatewayComplexSymbol extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreatGatewayComplexSymbol.Create_GatewayComplexSymbol"); //$NON-NLS-1$
	/**
	 * A single appearance instance exists per class and is reused by every command of this type.
	 */
	private static final BPMNBPDLogicalOperatorSymbolAppearance appearance = new BPMNBPDLogicalOperatorSymbolAppearance();
	
	public CMCreateGatewayComplexSymbol(IPMPlanElementBPMNBPDGatewayRO gateway, ICommandContext commandContext) {
		super(commandContext);

		// Active only with assertions enabled; without them a null gateway throws a
		// NullPointerException when its outline is read below.
		assert gateway != null : "event is null";

		// The symbol is placed from the gateway's outline: its points are reduced by getBounds,
		// and toPoints converts the resulting Rectangle back into Points.
		final Rectangle bounds = gateway.getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		Points boundsPoints = bounds.toPoints();
		
		Transaction transaction = 
			new TACreateBPMNBPDLogicalOperatorSymbolComplex(gateway, getActionParameters(), boundsPoints, appearance);
		
		// construct runs only after the transaction exists, since it receives that transaction.
		super.construct(COMMAND_LABEL, transaction);
	}

}
