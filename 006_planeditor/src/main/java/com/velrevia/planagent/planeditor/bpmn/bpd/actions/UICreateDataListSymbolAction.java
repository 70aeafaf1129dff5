/*
 * Offers a context-menu action that adds a list symbol to a selected data object, and only while
 * that object has none. The constructor sets the label, tooltip, ID and icon itself instead of
 * passing them to the superclass. calculateEnabled decides availability from the current
 * selection. getCommand repeats that test before it builds the creation command from the items it
 * is given, and it returns null when there is nothing to run.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.eclipse.resources.ResourceLoader;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.activator.Activator;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMCreateDataListSymbol;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectNewRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.resource.ImageDescriptor;

public class UICreateDataListSymbolAction extends UIAbstractDataObjectAction {
    private static final ILogger logger = Logger.getLogger(UICreateDataListSymbolAction.class);


    private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uicreatedatalistsymbol"; //$NON-NLS-1$

    /**
     * Loaded once at class initialization and shared by every instance of this action.
     */
    private static final ImageDescriptor icon = ResourceLoader.getImageDescriptor(Activator.getDefault(), "icons/dataobject/list.png"); //$NON-NLS-1$

    public UICreateDataListSymbolAction(ContextMenuContext context) {
        super(context);

        // The guard skips building the concatenated trace message when tracing is off.
        if(logger.isTraceEnabled()){
            logger.trace("UICreateDataListSymbolAction(" + "ContextMenuContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        
        setText(Messages.getString("UICreateDataListSymbol.Create_DataListSymbol")); //$NON-NLS-1$
        setToolTipText(Messages.getString("UICreateDataListSymbol.Creates_DataListSymbol")); //$NON-NLS-1$

        setId(ID);

        setImageDescriptor(icon);

        if(logger.isTraceEnabled()){
            logger.trace("UICreateDataListSymbolAction(ContextMenuContext)" + " - end"); //$NON-NLS-1$ //$NON-NLS-2$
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
        // Returns true only when a data object is selected and getDataListSymbolRO() is still
        // null. For example, an object that already has a list symbol gives false, so a duplicate
        // is never offered.
        boolean toReturn = false;

        IPMPlanElementBPMNBPDDataObjectNewRO dataobject = getSelectedDataObject();
        if (dataobject != null) {
            if (dataobject.getDataListSymbolRO() == null) {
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

        // Enablement reads getSelectedDataObject() without arguments, but the target comes from
        // getSelectedDataObject(items). An empty list, or an object lacking the read-write
        // interface, gives null.
        if (calculateEnabled()) {
            if (!items.isEmpty()) {
                IPMPlanElementBPMNBPDDataObjectNewRO dataobject = getSelectedDataObject(items);
                if (dataobject instanceof IPMPlanElementBPMNBPDDataObjectNewRW) {
                    return new CMCreateDataListSymbol((IPMPlanElementBPMNBPDDataObjectNewRW) dataobject, super.getCommandContext());
                }
            }
        }

        return null;
    }
}
