/*
 * Offers a context-menu action that adds an OR symbol to a gateway in the plan model. It hands
 * localized texts, a fixed ID and one icon to the gateway-type-symbol superclass. The overrides
 * provide the creation command and the symbol's model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateGatewayORSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayORSymbol;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateGatewayORSymbolAction extends UIAbstractCreateGatewayTypeSymbolAction {
	private final static String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreategatewayorsymbol"; //$NON-NLS-1$

	/**
	 * The OR action loads its icon from the inclusive image file; it is resolved once at class
	 * load via the activator.
	 */
	private final static ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/gateway/inclusive.png"); //$NON-NLS-1$
	
	public UICreateGatewayORSymbolAction(final ContextMenuContext contextMenuContext) {
		super(
				contextMenuContext,
				Messages.getString("UICreateGatewayORSymbol.Create_GatewayORSymbol"), //$NON-NLS-1$
				Messages.getString("UICreateGatewayORSymbol.Creates_GatewayORSymbol"), //$NON-NLS-1$
				ID,
				icon
		);
		
	}

	@Override
	protected Command getCreateGatewayTypeSymbolCommand(IPMPlanElementBPMNBPDGatewayRW gateway) {
		// Builds a fresh command bound to the given gateway and the inherited command context,
		// returned without being executed.
		return new CMCreateGatewayORSymbol(gateway, super.getCommandContext());
	}
	
	@Override
	protected Class<? extends PMGraphicalSupplement> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDGatewayORSymbol.class;
	}
}
