/*
 * Offers a context-menu action that adds a termination symbol to an event in the plan model. The
 * constructor passes localized texts, a fixed ID and images to the event-type-symbol superclass.
 * The overrides supply the creation command and the symbol's model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventTerminationSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventTerminationSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventTerminationSymbolAction extends
		UIAbstractCreateEventTypeSymbolAction
	{
	private final static String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventterminationsymbol"; //$NON-NLS-1$

	/**
	 * Loaded once at class initialization through the plug-in activator and shared by all
	 * instances.
	 */
	private final static ImageDescriptor inverted = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/termination-inverted.png"); //$NON-NLS-1$
	
	public UICreateEventTerminationSymbolAction(final ContextMenuContext contextMenuContext) {
		super(
				contextMenuContext,
				Messages.getString("UICreateEventTerminationSymbol.Create_EventTerminationSymbol"), //$NON-NLS-1$
				Messages.getString("UICreateEventTerminationSymbol.Creates_EventTerminationSymbol"), //$NON-NLS-1$
				ID,
				inverted, inverted
		);
		
	}

	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		// Returns a new, unexecuted command tied to this event and the inherited command context.
		return new CMCreateEventTerminationSymbol(event, super.getCommandContext());
	}

	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventTerminationSymbol.class;
	}
}
