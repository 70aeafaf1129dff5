/*
 * Offers a context-menu action that adds a sub-process symbol to the selected BPMN activity
 * through CMCreateSubProcessSymbol. calculateEnabled checks the current selection, and getCommand
 * repeats that check and builds the command from the given elements. The action carries no icon
 * and stays hidden both while disabled and in projection mode.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateSubProcessSymbol;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * This action creates a SubProcess symbol for the selected activity.
 */

@Deprecated
public class UICreateSubProcessSymbolAction extends UIAbstractActivityAction {

    private static final ILogger logger = Logger.getLogger(UICreateSubProcessSymbolAction.class);
    private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreatesubprocesssymbol";

    public UICreateSubProcessSymbolAction(ContextMenuContext context) {
        super(context);
        if (logger.isTraceEnabled()) {
            logger.trace("UICreateSubProcessSymbolAction(ContextMenuContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        setText(Messages.getString("UICreateSubProcessSymbol.Create_SubProcessSymbol")); //$NON-NLS-1$

        // The tooltip reads from a different message key than the label ("Creates_" against
        // "Create_"), so the two texts can differ.
        setToolTipText(Messages.getString("UICreateSubProcessSymbol.Creates_SubProcessSymbol")); //$NON-NLS-1$

        setId(ID);

        if (logger.isTraceEnabled()) {
            logger.trace("UICreateSubProcessSymbolAction(ContextMenuContext) - end"); //$NON-NLS-1$
        }
    }

    @Override
    protected boolean calculateEnabled() {
        // Enabled only when an activity is selected that has no sub-process symbol yet, so a
        // second symbol cannot be added through this action.
        boolean toReturn = false;

        if (getSelectedActivity() != null) {
            IPMPlanElementBPMNBPDActivityRO activity = getSelectedActivity();
            if (activity.getSubProcessSymbolRO() == null) {
                toReturn = true;
            }
        }

        return toReturn;
    }

    @Override
    protected Command getCommand(List<PEPlanElement> items) {
        assert items != null : "items is null";

        // The activity is handed to the command as its read-only view, with no instanceof check
        // for a writable type, unlike the data-object actions.
        if (calculateEnabled() && !items.isEmpty()) {
            IPMPlanElementBPMNBPDActivityRO activity = getSelectedActivity(items);
            return new CMCreateSubProcessSymbol(
                    activity, super.getCommandContext());
        }
        // Null is returned when the action is disabled or the element list is empty.
        return null;
    }

    @Override
    protected boolean isVisibleIfDisabled() {
        return false;
    }

    @Override
    protected boolean isVisibleInProjectionMode() {
        return false;
    }
}
