/*
 * Offers a context-menu action that removes the data-list symbol from a selected BPMN data object
 * through CMDeleteDataListSymbol. calculateEnabled checks the current selection. getCommand
 * repeats that check and then takes the model of the first given element directly. The action is
 * hidden while disabled and in projection mode.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMDeleteDataListSymbol;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectNewRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDDataObjectNewRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteDataListSymbolAction extends UIAbstractDataObjectAction {

	private static final ILogger logger = Logger
			.getLogger(UIDeleteDataListSymbolAction.class);
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uideletedatalistsymbol";

    public UIDeleteDataListSymbolAction(ContextMenuContext context) {
        super(context);
        
        if (logger.isTraceEnabled()) {
            logger.trace("UIDeleteDataListSymbolAction(ContextMenuContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        setText(Messages.getString("UIDeleteDataListSymbol.Delete_DataListSymbol")); //$NON-NLS-1$
 
        setToolTipText(Messages.getString("UIDeleteDataListSymbol.Deletes_DataListSymbol")); //$NON-NLS-1$
 
        setId(ID);
 
        if (logger.isTraceEnabled()) {
            logger.trace("UIDeleteDataListSymbolAction(ContextMenuContext) - end"); //$NON-NLS-1$
        }
    }

    @Override
	protected boolean calculateEnabled() {
        // Enabled only when a data object is selected and it already has a data-list symbol to
        // remove.
        boolean toReturn = false;

        IPMPlanElementBPMNBPDDataObjectNewRO dataobject = getSelectedDataObject();

        if (dataobject != null) {
	        if (dataobject.getDataListSymbolRO() != null) {
	        	toReturn = true;
	        }
        }
        
        return toReturn;
    }
    
    @Override
	protected Command getCommand(List<PEPlanElement> items) {
        assert items != null : "items is null";
        
        if(calculateEnabled() && !items.isEmpty()){
			// Only the first element is used; the others in a multi-selection do not affect the
			// command.
			Object model = items.get(0).getModel();
			// A model that is not a writable data object, or a null model, leads to the null
			// return below instead of a command.
			if (model instanceof IPMPlanElementBPMNBPDDataObjectNewRW) {
				IPMPlanElementBPMNBPDDataObjectNewRW dataobject = (IPMPlanElementBPMNBPDDataObjectNewRW) model;
				return new CMDeleteDataListSymbol(dataobject, super
						.getCommandContext());
			}
        }
        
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
