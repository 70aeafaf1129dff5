/*
 * Offers a context-menu action that adds an AND symbol to a gateway in the plan model. It passes
 * localized name and description, a fixed action ID and one icon to the gateway-type-symbol
 * superclass. The overrides give the type-specific parts: a factory for the creation command and
 * the model class of the resulting symbol.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateGatewayANDSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayANDSymbol;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateGatewayANDSymbolAction extends UIAbstractCreateGatewayTypeSymbolAction {
	private final static String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreategatewayandsymbol"; //$NON-NLS-1$

	/**
	 * Static, so the icon descriptor is looked up through the activator once at class load and
	 * shared.
	 */
	private final static ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/gateway/parallel.png"); //$NON-NLS-1$
	
	public UICreateGatewayANDSymbolAction(final ContextMenuContext contextMenuContext) {
		super(
				contextMenuContext,
				Messages.getString("UICreateGatewayANDSymbol.Create_GatewayANDSymbol"), //$NON-NLS-1$
				Messages.getString("UICreateGatewayANDSymbol.Creates_GatewayANDSymbol"), //$NON-NLS-1$
				ID,
				icon
		);
		
	}

	@Override
	protected Command getCreateGatewayTypeSymbolCommand(IPMPlanElementBPMNBPDGatewayRW gateway) {
		// Builds a new command for this gateway with the inherited command context; it is
		// returned, not executed.
		return new CMCreateGatewayANDSymbol(gateway, super.getCommandContext());
	}
	
	@Override
	protected Class<? extends PMGraphicalSupplement> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDGatewayANDSymbol.class;
	}

}
