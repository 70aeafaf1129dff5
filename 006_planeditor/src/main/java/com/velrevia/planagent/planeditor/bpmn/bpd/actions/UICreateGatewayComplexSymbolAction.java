/*
 * Offers a context-menu action that adds a complex symbol to a gateway in the plan model.
 * Localized texts, a fixed ID and a single icon are handed to the gateway-type-symbol superclass.
 * The overrides supply the command that creates the symbol and the symbol's model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateGatewayComplexSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayComplexSymbol;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateGatewayComplexSymbolAction extends UIAbstractCreateGatewayTypeSymbolAction {
	private final static String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreategatewaycomplexsymbol"; //$NON-NLS-1$

	/**
	 * Resolved once through the plug-in activator when the class loads, then shared by all
	 * instances.
	 */
	private final static ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/gateway/complex.png"); //$NON-NLS-1$
	
	public UICreateGatewayComplexSymbolAction(final ContextMenuContext contextMenuContext) {
		super(
				contextMenuContext,
				Messages.getString("UICreateGatewayComplexSymbol.Create_GatewayComplexSymbol"), //$NON-NLS-1$
				Messages.getString("UICreateGatewayComplexSymbol.Creates_GatewayComplexSymbol"), //$NON-NLS-1$
				ID,
				icon
		);
		
	}

	@Override
	protected Command getCreateGatewayTypeSymbolCommand(IPMPlanElementBPMNBPDGatewayRW gateway) {
		// A fresh command per call, bound to this gateway and the superclass's command context;
		// running it is left to the caller.
		return new CMCreateGatewayComplexSymbol(gateway, super.getCommandContext());
	}
	
	@Override
	protected Class<? extends PMGraphicalSupplement> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDGatewayComplexSymbol.class;
	}
}
