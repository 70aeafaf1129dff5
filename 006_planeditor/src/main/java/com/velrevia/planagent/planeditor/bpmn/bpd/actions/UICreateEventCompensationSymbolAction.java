/*
 * Fills the hooks of the shared event-type symbol action for compensation symbols. The constructor
 * passes two Messages texts, a fixed id and two icons. getCreateEventTypeSymbolCommand wraps an
 * event in a new compensation command that uses the base class's command context.
 * getResponsibleClass names the compensation symbol's model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventCompensationSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventCompensationSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventCompensationSymbolAction extends UIAbstractCreateEventTypeSymbolAction {
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventcompensationsymbol";
	/**
	 * Both descriptors are static, so they are resolved once per class load via
	 * Activator.getDefault() and shared by every instance of this action.
	 */
	private static final ImageDescriptor normal = ResourceLoader.getImageDescriptor(Activator.getDefault(),"icons/event/compensation-normal.png");
	private static final ImageDescriptor inverted = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/compensation-inverted.png");

	public UICreateEventCompensationSymbolAction(ContextMenuContext context) {
		super(context, Messages.getString("UICreateEventCompensationSymbol.Create_EventCompensationSymbol"), Messages.getString("UICreateEventCompensationSymbol.Creates_EventCompensationSymbol"), ID, //$NON-NLS-1$ //$NON-NLS-2$
				normal, inverted);
	}

	/**
	 * Each call creates a new command object and hands it the event and the inherited command
	 * context as they stand; nothing is executed here.
	 */
	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		return new CMCreateEventCompensationSymbol(event, super.getCommandContext());
	}

	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventCompensationSymbol.class;
	}
}
