/*
 * Provides the error variant of the shared event-type symbol action. The constructor hands the
 * base class localized name and description texts, a fixed id and a normal and an inverted icon.
 * The overrides build an error-symbol command for a given event and report the error symbol's
 * model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventErrorSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventErrorSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventErrorSymbolAction extends UIAbstractCreateEventTypeSymbolAction {
	/**
	 * Constant identifier given to the base constructor; each of the other actions shown here
	 * declares its own distinct value.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventerrorsymbol";
	private static final ImageDescriptor normal = ResourceLoader.getImageDescriptor(Activator.getDefault(),"icons/event/error-normal.png");
	/**
	 * Like the normal icon, this one is fetched through Activator.getDefault() during class
	 * initialization.
	 */
	private static final ImageDescriptor inverted = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/error-inverted.png");

	public UICreateEventErrorSymbolAction(ContextMenuContext context) {
		super(context, Messages.getString("UICreateEventErrorSymbol.Create_EventErrorSymbol"), Messages.getString("UICreateEventErrorSymbol.Creates_EventErrorSymbol"), ID, //$NON-NLS-1$ //$NON-NLS-2$
				normal, inverted);
	}

	/**
	 * Returns an unexecuted command bound to the event and to the inherited command context.
	 */
	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		return new CMCreateEventErrorSymbol(event, super.getCommandContext());
	}

	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventErrorSymbol.class;
	}
}
