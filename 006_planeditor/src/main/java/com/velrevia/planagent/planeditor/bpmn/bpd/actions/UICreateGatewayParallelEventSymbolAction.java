/*
 * Offers a context-menu action that adds a parallel event symbol to a gateway in the plan model.
 * Localized texts, a fixed action ID and one icon are forwarded to the gateway-type-symbol
 * superclass. The overrides supply the command that creates the symbol and its model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateGatewayParallelEventSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayParallelEventSymbol;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateGatewayParallelEventSymbolAction extends UIAbstractCreateGatewayTypeSymbolAction {
	private final static String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreategatewayparalleleventsymbol"; //$NON-NLS-1$

	/**
	 * Static, so the descriptor is resolved through the activator once when the class loads and
	 * shared by every instance.
	 */
	private final static ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/gateway/parallel_event.png"); //$NON-NLS-1$
	
	public UICreateGatewayParallelEventSymbolAction(final ContextMenuContext contextMenuContext) {
		super(
				contextMenuContext,
				Messages.getString("UICreateGatewayParallelEventSymbol.Create_GatewayParallelEventSymbol"), //$NON-NLS-1$
				Messages.getString("UICreateGatewayParallelEventSymbol.Creates_GatewayParallelEventSymbol"), //$NON-NLS-1$
				ID,
				icon
		);
		
	}

	@Override
	protected Command getCreateGatewayTypeSymbolCommand(IPMPlanElementBPMNBPDGatewayRW gateway) {
		// Returns a new command per call for this gateway and the superclass's command context;
		// the caller runs it.
		return new CMCreateGatewayParallelEventSymbol(gateway, super.getCommandContext());
	}
	
	@Override
	protected Class<? extends PMGraphicalSupplement> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDGatewayParallelEventSymbol.class;
	}
}
