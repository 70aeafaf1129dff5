/*
 * Offers a context-menu action that adds an exclusive event symbol to a gateway in the plan model.
 * Localized name and description, a fixed action ID and one icon go to the gateway-type-symbol
 * superclass. The two overrides supply the creation command and the model class of the resulting
 * symbol.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateGatewayExclusiveEventSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDGatewayRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateGatewayExclusiveEventSymbolAction extends UIAbstractCreateGatewayTypeSymbolAction {
	private final static String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreategatewayexclusiveeventsymbol"; //$NON-NLS-1$

	/**
	 * Resolved once through the plug-in activator when the class loads, so all instances share the
	 * same descriptor.
	 */
	private final static ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/gateway/exclusive_event.png"); //$NON-NLS-1$
	
	public UICreateGatewayExclusiveEventSymbolAction(final ContextMenuContext contextMenuContext) {
		super(
				contextMenuContext,
				Messages.getString("UICreateGatewayExclusiveEventSymbol.Create_GatewayExclusiveEventSymbol"), //$NON-NLS-1$
				Messages.getString("UICreateGatewayExclusiveEventSymbol.Creates_GatewayExclusiveEventSymbol"), //$NON-NLS-1$
				ID,
				icon
		);
		
	}

	@Override
	protected Command getCreateGatewayTypeSymbolCommand(IPMPlanElementBPMNBPDGatewayRW gateway) {
		// Each call yields a new command for this gateway and the superclass's command context; it
		// is not run here.
		return new CMCreateGatewayExclusiveEventSymbol(gateway, super.getCommandContext());
	}
	
	@Override
	protected Class<? extends PMGraphicalSupplement> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol.class;
	}
}
