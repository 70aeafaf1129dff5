/*
 * Offers a context-menu action that adds an event symbol to a gateway in the plan model. The
 * constructor forwards localized texts, a fixed ID and one icon to the gateway-type-symbol
 * superclass. The overrides provide the creation command and the model class of the symbol it
 * creates.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateGatewayEventSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayEventSymbol;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateGatewayEventSymbolAction extends UIAbstractCreateGatewayTypeSymbolAction {
	private final static String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreategatewayeventsymbol"; //$NON-NLS-1$

	/**
	 * Static descriptor, looked up via the activator once at class initialization and reused by
	 * every instance.
	 */
	private final static ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/gateway/event.png"); //$NON-NLS-1$
	
	public UICreateGatewayEventSymbolAction(final ContextMenuContext contextMenuContext) {
		super(
				contextMenuContext,
				Messages.getString("UICreateGatewayEventSymbol.Create_GatewayEventSymbol"), //$NON-NLS-1$
				Messages.getString("UICreateGatewayEventSymbol.Creates_GatewayEventSymbol"), //$NON-NLS-1$
				ID,
				icon
		);
		
	}

	@Override
	protected Command getCreateGatewayTypeSymbolCommand(IPMPlanElementBPMNBPDGatewayRW gateway) {
		// Returns a newly built, unexecuted command for the given gateway, using the inherited
		// command context.
		return new CMCreateGatewayEventSymbol(gateway, super.getCommandContext());
	}
	
	@Override
	protected Class<? extends PMGraphicalSupplement> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDGatewayEventSymbol.class;
	}
}
