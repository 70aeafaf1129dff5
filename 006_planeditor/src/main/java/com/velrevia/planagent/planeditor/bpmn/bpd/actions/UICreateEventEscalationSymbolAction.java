/*
 * Adds the escalation variant to the shared event-type symbol action. Its constructor supplies
 * Messages texts, a fixed id and two icons. getCreateEventTypeSymbolCommand turns a given event
 * into a new escalation command using the base class's command context. getResponsibleClass
 * returns the escalation symbol's model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventEscalationSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventEscalationSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventEscalationSymbolAction extends UIAbstractCreateEventTypeSymbolAction {
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventescalationsymbol";
	/**
	 * Both icons are static fields set during class initialization, so their lookup through
	 * Activator.getDefault() runs once rather than per instance.
	 */
	private static final ImageDescriptor normal = ResourceLoader.getImageDescriptor(Activator.getDefault(),"icons/event/escalation-normal.png");
	private static final ImageDescriptor inverted = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/escalation-inverted.png");

	public UICreateEventEscalationSymbolAction(ContextMenuContext context) {
		// Both Messages keys carry NON-NLS markers so the externalization check treats them as
		// keys, not text to translate.
		super(context, Messages.getString("UICreateEventEscalationSymbol.Create_EventEscalationSymbol"), Messages.getString("UICreateEventEscalationSymbol.Creates_EventEscalationSymbol"), ID, //$NON-NLS-1$ //$NON-NLS-2$
				normal, inverted);
	}

	/**
	 * Creates a new command for each call; the event is passed through unchanged.
	 */
	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		return new CMCreateEventEscalationSymbol(event, super.getCommandContext());
	}

	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventEscalationSymbol.class;
	}
}
