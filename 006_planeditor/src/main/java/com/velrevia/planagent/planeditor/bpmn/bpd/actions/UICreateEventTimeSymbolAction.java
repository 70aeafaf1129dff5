/*
 * Offers a context-menu action that adds a time symbol to an event in the plan model. Localized
 * texts, a fixed ID and images go to the event-type-symbol superclass. The overrides provide the
 * creation command and the model class of the symbol.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventTimeSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventTimeSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventTimeSymbolAction extends
		UIAbstractCreateEventTypeSymbolAction {
	private final static String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventtimesymbol"; //$NON-NLS-1$

	/**
	 * Resolved once via the activator when the class loads; every instance reuses it.
	 */
	private final static ImageDescriptor normal = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/time-normal.png"); //$NON-NLS-1$
	
	public UICreateEventTimeSymbolAction(final ContextMenuContext contextMenuContext) {
		super(
				contextMenuContext,
				Messages.getString("UICreateEventTimeSymbol.Create_EventTimeSymbol"), //$NON-NLS-1$
				Messages.getString("UICreateEventTimeSymbol.Creates_EventTimeSymbol"), //$NON-NLS-1$
				ID,
				normal, normal
		);
		
	}

	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		// Creates a new command per call for the given event, using the superclass's command
		// context; the caller decides when it runs.
		return new CMCreateEventTimeSymbol(event, super.getCommandContext());
	}

	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventTimeSymbol.class;
	}
}
