/*
 * A context-menu action that adds a business type symbol to the selected BPMN activity. It extends
 * UIAbstractCreateActivityTypeSymbolAction and fills in two hooks.
 * getCreateActivityTypeSymbolCommand builds a CMCreateActivityBusinessSymbol for a given
 * read-write activity. getResponsibleClass names
 * PMGraphicalSupplementBPMNBPDActivityBusinessSymbol as the supplement type this action is tied
 * to. The constructor supplies the label and tooltip texts, a fixed id and the business icon.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateActivityBusinessSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityBusinessSymbol;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateActivityBusinessSymbolAction extends UIAbstractCreateActivityTypeSymbolAction {

	/**
	 * The fixed identifier of this action, passed to the base constructor.
	 */
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateactivitybusinesssymbol";
	/**
	 * Loaded once per class from the Activator's default instance and shared by all instances of
	 * this action.
	 */
	private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(),
			"icons/activity/business.png");


	public UICreateActivityBusinessSymbolAction(ContextMenuContext context) {
		super(context, Messages.getString("UICreateActivityBusinessSymbol.Create_ActivityBusinessSymbol"), Messages //$NON-NLS-1$
				.getString("UICreateActivityBusinessSymbol.Creates_ActivityBusinessSymbol"), //$NON-NLS-1$
				ID, icon);
	}

	@Override
	protected Command getCreateActivityTypeSymbolCommand(IPMPlanElementBPMNBPDActivityRW activity) {
		// Builds a fresh command on each call, bound to the given activity and to the command
		// context inherited from the base class.
		return new CMCreateActivityBusinessSymbol(activity, super.getCommandContext());
	}

	@Override
	protected Class<? extends PMGraphicalSupplement> getResponsibleClass() {
		// Names the symbol type as a class token, the graphical supplement class, unlike the
		// marking symbol toggles, which use an enum value.
		return PMGraphicalSupplementBPMNBPDActivityBusinessSymbol.class;
	}

}
