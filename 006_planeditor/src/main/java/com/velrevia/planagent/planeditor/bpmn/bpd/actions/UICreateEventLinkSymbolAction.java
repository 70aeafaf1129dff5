/*
 * Supplies the link variant of the shared event-type symbol action. The constructor passes two
 * Messages texts, a fixed id and a normal and an inverted icon to the base class. The overrides
 * create a link command for a given event and return the link symbol's model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventLinkSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventLinkSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventLinkSymbolAction extends UIAbstractCreateEventTypeSymbolAction {
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventlinksymbol";
	private static final ImageDescriptor normal = ResourceLoader.getImageDescriptor(Activator.getDefault(),"icons/event/link-normal.png");
	/**
	 * The inverted icon is loaded the same way as the normal one, once, when the class is
	 * initialized.
	 */
	private static final ImageDescriptor inverted = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/link-inverted.png");

	public UICreateEventLinkSymbolAction(ContextMenuContext context) {
		super(context, Messages.getString("UICreateEventLinkSymbol.Create_EventLinkSymbol"), Messages.getString("UICreateEventLinkSymbol.Creates_EventLinkSymbol"), ID, //$NON-NLS-1$ //$NON-NLS-2$
				normal, inverted);
	}

	/**
	 * Each invocation yields a fresh, unexecuted command holding the event and the inherited
	 * command context.
	 */
	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		return new CMCreateEventLinkSymbol(event, super.getCommandContext());
	}

	/**
	 * Returns the model class for link symbols as a class literal.
	 */
	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventLinkSymbol.class;
	}
}
