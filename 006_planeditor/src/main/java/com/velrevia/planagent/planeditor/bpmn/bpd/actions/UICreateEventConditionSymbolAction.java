/*
 * Provides the condition variant of the shared event-type symbol action: Messages texts, a fixed
 * id and one icon go to the base constructor. The overrides return a new condition command for a
 * given event and the condition symbol's model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventConditionSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventConditionSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventConditionSymbolAction extends UIAbstractCreateEventTypeSymbolAction {
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventconditionsymbol";
	/**
	 * Only one icon is loaded for this action.
	 */
	private static final ImageDescriptor normal = ResourceLoader.getImageDescriptor(Activator.getDefault(),"icons/event/condition-normal.png");

	public UICreateEventConditionSymbolAction(ContextMenuContext context) {
		// The same descriptor is passed for both the normal and the inverted slot, so the base
		// class receives one image twice.
		super(context, Messages.getString("UICreateEventConditionSymbol.Create_EventConditionSymbol"), Messages.getString("UICreateEventConditionSymbol.Creates_EventConditionSymbol"), ID, //$NON-NLS-1$ //$NON-NLS-2$
				normal, normal);
	}

	/**
	 * Builds a new condition command around the event, using the command context inherited from
	 * the base class.
	 */
	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		return new CMCreateEventConditionSymbol(event, super.getCommandContext());
	}

	/**
	 * Returns a class literal, so the result is the same for every call and instance.
	 */
	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventConditionSymbol.class;
	}
}
