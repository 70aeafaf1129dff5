/*
 * Offers a context-menu action that clears every marking symbol of the selected BPMN activity via
 * CMUnsetAllActivityMarkingSymbols. calculateEnabled looks at the current selection, and
 * getCommand repeats that check on the given elements and casts to the writable activity
 * interface. Unlike the sibling actions here, it stays visible while disabled, but it is still
 * hidden in projection mode.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMUnsetAllActivityMarkingSymbols;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDActivityRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteAllActivityMarkingSymbolsAction extends UIAbstractActivityAction {

    private static final ILogger logger = Logger
            .getLogger(UIDeleteAllActivityMarkingSymbolsAction.class);
    private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uideleteallactivitymarkingsymbols";

    public UIDeleteAllActivityMarkingSymbolsAction(ContextMenuContext context) {
        super(context);

        if (logger.isTraceEnabled()) {
            logger.trace("UIDeleteAllActivityMarkingSymbolsAction(ContextMenuContext context = "
                    + context + ") - start");
        }

        setText(Messages.getString("UIDeleteAllActivityMarkingSymbols.Delete_AllActivityMarkingSymbols")); //$NON-NLS-1$

        setToolTipText(Messages.getString("UIDeleteAllActivityMarkingSymbols.Deletes_AllActivityMarkingSymbols")); //$NON-NLS-1$

        setId(ID);

        if (logger.isTraceEnabled()) {
            logger.trace("UIDeleteAllActivityMarkingSymbolsAction(ContextMenuContext) - end");
        }
    }

    @Override
    protected boolean calculateEnabled() {
        // Enabled only when a selected activity has a marking-symbols bar; an activity without a
        // bar has nothing to clear.
        boolean toReturn = false;

        if (getSelectedActivity() != null) {
            IPMPlanElementBPMNBPDActivityRO activity = getSelectedActivity();
            if (activity != null) {
                IPMGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarRO bar = activity
                        .getActivityMarkingSymbolsBarRO();
                if (bar != null) {
                    toReturn = true;
                }
            }
        }

        return toReturn;
    }

    @Override
    protected Command getCommand(List<PEPlanElement> items) {
        assert items != null : "items is null";

        // Requires enablement and a non-empty list before any command is considered.
        if (calculateEnabled() && !items.isEmpty()) {
            IPMPlanElementBPMNBPDActivityRO activity = getSelectedActivity(items);

            // A selected activity that is not IPMPlanElementBPMNBPDActivityRW cannot be changed,
            // so it yields null rather than a command.
            if (activity instanceof IPMPlanElementBPMNBPDActivityRW) {
                return new CMUnsetAllActivityMarkingSymbols(
                        (IPMPlanElementBPMNBPDActivityRW) activity, super.getCommandContext());
            }
        }
        return null;
    }

    @Override
    protected boolean isVisibleIfDisabled() {
        // Returns true, whereas the other actions in this package return false here.
        return true;
    }

    @Override
    protected boolean isVisibleInProjectionMode() {
        return false;
    }
}
