/*
 * Offers a context-menu action that marks a selected BPMN data object as an input by issuing a
 * CMCreateInputSymbol command. The constructor sets label, tooltip, id and icon. calculateEnabled
 * judges the current selection, and getCommand repeats that check before it builds the command
 * from the elements it is given. The action is hidden both while disabled and in projection mode.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateInputSymbol;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectNewRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;
import com.velrevia.planagent.planmodel.bpmn.bpd.implementation.PMGraphicalSupplementBPMNBPDInputSymbol;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateInputSymbolAction extends UIAbstractDataObjectAction {

    private static final ILogger logger = Logger.getLogger(UICreateInputSymbolAction.class);
    private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreateinputsymbol";
    /**
     * Loaded once, when the class is initialised, through the plugin's default Activator, and
     * shared by every instance of this action.
     */
    private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator
            .getDefault(), "icons/dataobject/input.png");

    public UICreateInputSymbolAction(ContextMenuContext context) {
        super(context);
        if (logger.isTraceEnabled()) {
            logger.trace("UICreateInputSymbolAction(ContextMenuContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        setText(Messages.getString("UICreateInputSymbol.Create_InputSymbol")); //$NON-NLS-1$

        setToolTipText(Messages.getString("UICreateInputSymbol.Create_InputSymbol")); //$NON-NLS-1$

        setId(ID);

        setImageDescriptor(icon);

        if (logger.isTraceEnabled()) {
            logger.trace("UICreateInputSymbolAction(ContextMenuContext) - end"); //$NON-NLS-1$
        }
    }

    /**
     * Enabled only when a data object is selected and its symbol is not already an input symbol.
     * Because instanceof is false for null, a data object with no symbol yet enables the action,
     * and so does one with an output symbol; one already showing an input symbol disables it.
     */
    protected boolean calculateEnabled() {
        boolean toReturn = false;

        IPMPlanElementBPMNBPDDataObjectNewRO dataobject = getSelectedDataObject();
        if (dataobject != null) {
            if (!(dataobject.getInputOutputSymbolRO() instanceof PMGraphicalSupplementBPMNBPDInputSymbol)) {
                toReturn = true;
            }
        }

        return toReturn;
    }

    @Override
    protected Command getCommand(List<PEPlanElement> items) {
        assert items != null : "items is null";

        // Re-checks enablement against the current selection, then requires at least one element.
        if (calculateEnabled() && !items.isEmpty()) {
            IPMPlanElementBPMNBPDDataObjectNewRO dataobject = getSelectedDataObject(items);
            // The cast is guarded by instanceof, so a data object that only offers the read-only
            // view yields null instead of a ClassCastException.
            if (dataobject instanceof IPMPlanElementBPMNBPDDataObjectNewRW) {
                return new CMCreateInputSymbol(
                        (IPMPlanElementBPMNBPDDataObjectNewRW) dataobject,
                        super.getCommandContext());
            }
        }
        // Null signals that no command is available: the action is disabled, the list is empty, or
        // the data object is not writable.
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
