/*
 * Builds an editor command that removes the gateway-type symbol supplement from one gateway
 * element. The constructor checks the gateway, wraps it in a one-element list, and creates the
 * delete transaction with the base class's action parameters. It registers the label and
 * transaction through construct, with trace logging around the work.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.commands;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.transactions.TADeleteBPMNBPDGatewayTypeSymbolSupplement;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;

public class CMDeleteGatewayTypeSymbol extends TransactionCommand {
	private static final ILogger logger = Logger.getLogger(CMDeleteGatewayTypeSymbol.class);
	
	private static final String COMMAND_LABEL = Messages.getString("CMDeleteGatewayTypeSymbol.Delete_GatewayType"); //$NON-NLS-1$
	
	public CMDeleteGatewayTypeSymbol(IPMPlanElementBPMNBPDGatewayRW gateway, ICommandContext commandContext) {
		super(commandContext);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteGatewayTypeSymbol(IPMPlanElementBPMNBPDGatewayRW gateway = " + gateway + ") - start");  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
		}
		
		// This check is enforced only when assertions are enabled; without them a null gateway
		// goes into the list.
		assert gateway != null : "gateway object is null";
		
		// The transaction is written for lists of gateways, so this single gateway is wrapped in a
		// list sized for one.
		ArrayList<IPMPlanElementBPMNBPDGatewayRW> gateways = new ArrayList<IPMPlanElementBPMNBPDGatewayRW>(1);
		gateways.add(gateway);
		
		Transaction transaction = new TADeleteBPMNBPDGatewayTypeSymbolSupplement(
				gateways, getActionParameters());
		
		super.construct(COMMAND_LABEL, transaction);
		if (logger.isTraceEnabled()) {
			logger.trace("CMDeleteGatewayTypeSymbol(IPMPlanElementBPMNBPDGatewayRW) - end");  //$NON-NLS-1$
		}
	}
}
