/*
 * Context-menu action that removes the type symbol from a gateway. It reuses the
 * create-gateway-type-symbol base action and swaps in a delete command through that base class's
 * command hook.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMDeleteGatewayTypeSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import org.eclipse.gef.commands.Command;

public class UIDeleteGatewayTypeSymbolAction extends UIAbstractCreateGatewayTypeSymbolAction {
	/**
	 * Action ID under which the constructor registers this action.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uideletegatewaytypesymbol";

	public UIDeleteGatewayTypeSymbolAction(ContextMenuContext context) {
		super(
				context, 
				Messages.getString("UIDeleteGatewayTypeSymbol.Delete_GatewayTypeSymbol"),
				Messages.getString("UIDeleteGatewayTypeSymbol.Deletes_GatewayTypeSymbol"), 
				ID, 
				null
		);
	}
	

	
	/**
	 * Although the hook is named for creation, it yields a CMDeleteGatewayTypeSymbol bound to the
	 * given gateway and the inherited command context.
	 */
	@Override
	protected Command getCreateGatewayTypeSymbolCommand(IPMPlanElementBPMNBPDGatewayRW gateway) {
		return new CMDeleteGatewayTypeSymbol(gateway, super.getCommandContext());
	}
	

	@Override
	protected Class<? extends PMGraphicalSupplement> getResponsibleClass() {
		return null;  // dummy
	}
}
