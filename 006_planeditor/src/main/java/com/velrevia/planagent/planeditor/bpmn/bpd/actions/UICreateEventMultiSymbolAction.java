/*
 * Provides the multi variant of the shared event-type symbol action. The constructor passes
 * localized name and description texts, a fixed id and two icons to the base class. The overrides
 * build a multi-symbol command for a given event and name the multi symbol's model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventMultiSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMultiSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventMultiSymbolAction extends UIAbstractCreateEventTypeSymbolAction {
	/**
	 * Constant identifier for this action, distinct from the ids of the other actions shown here.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventmultisymbol";
	private static final ImageDescriptor normal = ResourceLoader.getImageDescriptor(Activator.getDefault(),"icons/event/multi-normal.png");
	/**
	 * Loaded alongside the normal icon through Activator.getDefault() when the class is first
	 * initialized.
	 */
	private static final ImageDescriptor inverted = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/multi-inverted.png");

	public UICreateEventMultiSymbolAction(ContextMenuContext context) {
		super(context, Messages.getString("UICreateEventMultiSymbol.Create_EventMultiSymbol"), Messages.getString("UICreateEventMultiSymbol.Creates_EventMultiSymbol"), ID, //$NON-NLS-1$ //$NON-NLS-2$
				normal, inverted);
	}

	/**
	 * Returns a fresh, unexecuted command bound to the event and the inherited command context.
	 */
	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		return new CMCreateEventMultiSymbol(event, super.getCommandContext());
	}

	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventMultiSymbol.class;
	}
}
