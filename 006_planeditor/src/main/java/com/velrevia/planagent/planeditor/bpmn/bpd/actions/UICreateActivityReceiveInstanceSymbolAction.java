/*
 * Supplies a context-menu action that creates a receive-instance symbol for a selected BPMN
 * activity. The constructor passes the context, a localized label and tooltip, the action ID and
 * the icon to UIAbstractCreateActivityTypeSymbolAction. The two overrides supply the type-specific
 * parts: the command that creates the symbol and the graphical supplement class that goes with it.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateActivityReceiveInstanceSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateActivityReceiveInstanceSymbolAction extends UIAbstractCreateActivityTypeSymbolAction {

    private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateactivityreceiveinstancesymbol"; //$NON-NLS-1$
    /**
     * Evaluated once, when the class is first initialized, so Activator.getDefault() is called
     * then rather than per instance. Every instance of this action shares the one descriptor.
     */
    private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(),"icons/activity/receive_instance.png");  //$NON-NLS-1$
    
    public UICreateActivityReceiveInstanceSymbolAction(ContextMenuContext context) {
        super(context, 
                Messages.getString("UICreateActivityReceiveInstanceSymbol.Create_ActivityReceiveInstanceSymbol"),  //$NON-NLS-1$
                Messages.getString("UICreateActivityReceiveInstanceSymbol.Creates_ActivityReceiveInstanceSymbol"),  //$NON-NLS-1$
                ID, icon); 
    }

    @Override
	protected Command getCreateActivityTypeSymbolCommand(IPMPlanElementBPMNBPDActivityRW activity){
		// Builds a new command on each call, bound to the given activity and to the command
		// context the superclass holds.
		return new CMCreateActivityReceiveInstanceSymbol(activity, super.getCommandContext());
	}
    
    @Override
	protected Class<? extends PMGraphicalSupplement> getResponsibleClass(){
    	return PMGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol.class;
    }
}
