/*
 * Reuses the event-type-symbol base action for removal: its command hook returns a
 * CMDeleteEventTypeSymbol for the event it receives. The constructor passes label, tooltip and id,
 * with null for the two remaining arguments, and getResponsibleClass names no type-symbol class.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMDeleteEventTypeSymbol;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDEventRW;

import org.eclipse.gef.commands.Command;

public class UIDeleteEventTypeSymbolAction extends UIAbstractCreateEventTypeSymbolAction {

    private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uideleteeventtypesymbol";

    public UIDeleteEventTypeSymbolAction(ContextMenuContext context) {
        super(
                context,
                Messages.getString("UIDeleteEventTypeSymbol.Delete_EventTypeSymbol"), //$NON-NLS-1$
                Messages.getString("UIDeleteEventTypeSymbol.Deletes_EventTypeSymbol"), //$NON-NLS-1$
                ID, null, null);
    }

    @Override
    protected Class<? extends IPMGraphicalSupplementBPMNBPDEventTypeSymbolRO> getResponsibleClass() {
        return null;
    }

    @Override
    protected Command getCreateEventTypeSymbolCommand(IPMPlanElementBPMNBPDEventRW event) {
        // Although the hook is named for creation, the command it returns deletes the event's type
        // symbol, built with the base action's command context.
        return new CMDeleteEventTypeSymbol(event, super.getCommandContext());
    }
}
