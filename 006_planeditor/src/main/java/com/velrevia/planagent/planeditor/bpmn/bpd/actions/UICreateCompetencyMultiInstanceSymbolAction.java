/*
 * Offers a context-menu action that adds a multi-instance symbol to a selected competency, and
 * only while that competency has none. The constructor sets the label, tooltip, ID and icon itself
 * instead of passing them to the superclass. calculateEnabled decides availability from the
 * current selection. getCommand repeats that test before it builds the creation command from the
 * items it is given, and it returns null when there is nothing to run.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateCompetencyMultiInstanceSymbol;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDCompetencyRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDCompetencyRW;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateCompetencyMultiInstanceSymbolAction extends UIAbstractCompetencyAction {
    private static final ILogger logger = Logger.getLogger(UICreateCompetencyMultiInstanceSymbolAction.class);


    private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreatecompetencymultiinstancesymbol"; //$NON-NLS-1$

    /**
     * Loaded once at class initialization and shared by every instance of this action.
     */
    private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/competency/multi.png"); //$NON-NLS-1$

    public UICreateCompetencyMultiInstanceSymbolAction(ContextMenuContext context) {
        super(context);

        // The guard skips building the concatenated trace message when tracing is off.
        if(logger.isTraceEnabled()){
            logger.trace("UICreateCompetencyMultiInstanceSymbolAction(" + "ContextMenuContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        
        setText(Messages.getString("UICreateCompetencyMultiInstanceSymbol.Create_CompetencyMultiInstanceSymbol")); //$NON-NLS-1$
        setToolTipText(Messages.getString("UICreateCompetencyMultiInstanceSymbol.Creates_CompetencyMultiInstanceSymbol")); //$NON-NLS-1$

        setId(ID);

        setImageDescriptor(icon);

        if(logger.isTraceEnabled()){
            logger.trace("UICreateCompetencyMultiInstanceSymbolAction(ContextMenuContext)" + " - end"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Returns a fixed false for both visibility hooks, whatever the selection, unlike
     * calculateEnabled.
     */
    @Override
    protected boolean isVisibleIfDisabled() {
        return false;
    }

    @Override
    protected boolean isVisibleInProjectionMode() {
        return false;
    }

    @Override
    protected boolean calculateEnabled() {
        // Returns true only when a competency is selected and getMultiInstanceSymbolRO() is still
        // null. For example, a competency that already carries a multi-instance symbol gives
        // false, so a second symbol is never offered.
        boolean toReturn = false;

        IPMPlanElementBPMNBPDCompetencyRO competency = getSelectedCompetency();
        if (competency != null) {
            if (competency.getMultiInstanceSymbolRO() == null) {
                toReturn = true;
            }
        }

        return toReturn;
    }

    @Override
    protected Command getCommand(List<PEPlanElement> items) {
        // This check runs only when assertions are enabled; without them a null list would fail at
        // isEmpty() once enablement passes.
        assert items != null : "items is null";

        // Enablement reads getSelectedCompetency() without arguments, but the target comes from
        // getSelectedCompetency(items). An empty list, or a competency without the read-write
        // interface, falls through to null.
        if (calculateEnabled()) {
            if (!items.isEmpty()) {
                IPMPlanElementBPMNBPDCompetencyRO competency = getSelectedCompetency(items);
                if (competency instanceof IPMPlanElementBPMNBPDCompetencyRW) {
                    return new CMCreateCompetencyMultiInstanceSymbol((IPMPlanElementBPMNBPDCompetencyRW) competency, super.getCommandContext());
                }
            }
        }

        return null;
    }
}
