/*
 * Reuses the activity-type-symbol base action for removal: the base action's command hook is
 * answered with a CMDeleteActivityTypeSymbol for the activity it passes in. The constructor
 * supplies label, tooltip and id, and passes null as its last argument. getResponsibleClass names
 * no supplement class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMDeleteActivityTypeSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import org.eclipse.gef.commands.Command;

public class UIDeleteActivityTypeSymbolAction extends UIAbstractCreateActivityTypeSymbolAction {

    private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uideleteactivitytypesymbol";

    public UIDeleteActivityTypeSymbolAction(ContextMenuContext context) {
        super(
                context,
                Messages.getString("UIDeleteActivityTypeSymbol.Delete_ActivityTypeSymbol"), //$NON-NLS-1$
                Messages.getString("UIDeleteActivityTypeSymbol.Deletes_ActivityTypeSymbol"), //$NON-NLS-1$
                ID, null);
    }

    @Override
    protected Class<? extends PMGraphicalSupplement> getResponsibleClass() {
        return null;
    }

    @Override
    protected Command getCreateActivityTypeSymbolCommand(
            IPMPlanElementBPMNBPDActivityRW activity) {
        // Despite the hook's "create" name, the returned command removes the activity's type
        // symbol; it uses the base action's command context.
        return new CMDeleteActivityTypeSymbol(activity, getCommandContext());
    }

}
