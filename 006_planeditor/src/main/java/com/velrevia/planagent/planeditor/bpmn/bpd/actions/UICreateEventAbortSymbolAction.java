/*
 * Supplies the abort variant of the shared event-type symbol action. The constructor gives the
 * base class a name and a description looked up through Messages, a fixed id, and a normal and an
 * inverted icon. The two overrides return a creation command for a given event and the abort
 * symbol's model class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateEventAbortSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDEventAbortSymbol;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateEventAbortSymbolAction extends UIAbstractCreateEventTypeSymbolAction {
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateeventabortsymbol";
	/**
	 * Loaded once, when the class is initialized, through Activator.getDefault(), so both icons
	 * depend on what the activator returns at that moment.
	 */
	private static final ImageDescriptor normal = ResourceLoader.getImageDescriptor(Activator.getDefault(),"icons/event/abort-normal.png");
	private static final ImageDescriptor inverted = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/event/abort-inverted.png");

	public UICreateEventAbortSymbolAction(ContextMenuContext context) {
		// The NON-NLS markers tell Eclipse's externalization check that the two literals on this
		// line are lookup keys, not text to translate.
		super(context, Messages.getString("UICreateEventAbortSymbol.Create_EventAbortSymbol"), Messages.getString("UICreateEventAbortSymbol.Creates_EventAbortSymbol"), ID, //$NON-NLS-1$ //$NON-NLS-2$
				normal, inverted);
	}

	/**
	 * A fresh command is built on every call and returned without being executed.
	 */
	@Override
	protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
		return new CMCreateEventAbortSymbol(event, super.getCommandContext());
	}

	@Override
	protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
		return PMGraphicalSupplementBPMNBPDEventAbortSymbol.class;
	}
}
