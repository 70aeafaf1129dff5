/*
 * Offers a context-menu action that adds a signal symbol to an event in the plan model. The
 * constructor hands localized texts, a fixed action ID and two image descriptors to the
 * event-type-symbol superclass. The two overrides supply the type-specific parts: a factory for
 * the creation command and the model class of the resulting symbol.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventSignalSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventSignalSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventSignalSymbolAction extends
		UIAbstractCreateEventTypeSymbolAction 
	{
	private final static String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventsignalsymbol"; //$NON-NLS-1$

	/**
	 * Both descriptors are static, so they are resolved once through the plug-in activator when
	 * the class loads and shared by every instance.
	 */
	private final static ImageDescriptor normal = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/signal-normal.png"); //$NON-NLS-1$
	private final static ImageDescriptor inverted = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/signal-inverted.png"); //$NON-NLS-1$
	
	public UICreateEventSignalSymbolAction(final ContextMenuContext contextMenuContext) {
		// Label and description are read from the message bundle on each construction rather than
		// held in static fields.
		super(
				contextMenuContext,
				Messages.getString("UICreateEventSignalSymbol.Create_EventSignalSymbol"), //$NON-NLS-1$
				Messages.getString("UICreateEventSignalSymbol.Creates_EventSignalSymbol"), //$NON-NLS-1$
				ID,
				normal, inverted
		);
		
	}

	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		// Each call builds a fresh command bound to the given event and the superclass's command
		// context; it is returned, not run.
		return new CMCreateEventSignalSymbol(event, super.getCommandContext());
	}

	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventSignalSymbol.class;
	}
}
