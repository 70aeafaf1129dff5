/*
 * Supplies the multi-parallel variant of the shared event-type symbol action. The constructor
 * hands the base class Messages texts, a fixed id and a normal and an inverted icon.
 * getCreateEventTypeSymbolCommand wraps a given event in a new multi-parallel command.
 * getResponsibleClass returns the multi-parallel symbol's model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventMultiParallelSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventMultiParallelSymbolAction extends UIAbstractCreateEventTypeSymbolAction {
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventmultiparallelsymbol";
	private static final ImageDescriptor normal = ResourceLoader.getImageDescriptor(Activator.getDefault(),"icons/event/multiparallel-normal.png");
	/**
	 * Both icons are looked up through Activator.getDefault() during class initialization, so they
	 * are fetched once and shared by all instances.
	 */
	private static final ImageDescriptor inverted = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/multiparallel-inverted.png");

	public UICreateEventMultiParallelSymbolAction(ContextMenuContext context) {
		super(context, Messages.getString("UICreateEventMultiParallelSymbol.Create_EventMultiParallelSymbol"), Messages.getString("UICreateEventMultiParallelSymbol.Creates_EventMultiParallelSymbol"), ID, //$NON-NLS-1$ //$NON-NLS-2$
				normal, inverted);
	}

	/**
	 * A new command is created on every call, combining the event with the inherited command
	 * context; running it is left to the caller.
	 */
	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		return new CMCreateEventMultiParallelSymbol(event, super.getCommandContext());
	}

	/**
	 * Returns a fixed class literal, the same for every call.
	 */
	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventMultiParallelSymbol.class;
	}
}
