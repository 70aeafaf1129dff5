/*
 * Offers a context-menu action that removes the multi-instance symbol from a selected BPMN
 * competency through CMDeleteCompetencyMultiInstanceSymbol. calculateEnabled inspects the current
 * selection. getCommand re-checks it and then reads the model of the first given element directly,
 * rather than going through the competency lookup. The action is hidden while disabled and in
 * projection mode.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMDeleteCompetencyMultiInstanceSymbol;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDCompetencyRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDCompetencyRW;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteCompetencyMultiInstanceSymbolAction extends
        UIAbstractCompetencyAction {

	private static final ILogger logger = Logger
			.getLogger(UIDeleteCompetencyMultiInstanceSymbolAction.class);
	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uideletecompetencymultiinstancesymbol";

    public UIDeleteCompetencyMultiInstanceSymbolAction(ContextMenuContext context) {
        super(context);
        
        if (logger.isTraceEnabled()) {
            logger.trace("UIDeleteCompetencyMultiInstanceSymbolAction(ContextMenuContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        setText(Messages.getString("UIDeleteCompetencyMultiInstanceSymbol.Delete_CompetencyMultiInstanceSymbol")); //$NON-NLS-1$
 
        setToolTipText(Messages.getString("UIDeleteCompetencyMultiInstanceSymbol.Deletes_CompetencyMultiInstanceSymbol")); //$NON-NLS-1$
 
        setId(ID);
 
        if (logger.isTraceEnabled()) {
            logger.trace("UIDeleteCompetencyMultiInstanceSymbolAction(ContextMenuContext) - end"); //$NON-NLS-1$
        }
    }

    @Override
	protected boolean calculateEnabled() {
        // Enabled only when a competency is selected and already carries a multi-instance symbol;
        // with no symbol there is nothing to delete.
        boolean toReturn = false;

        IPMPlanElementBPMNBPDCompetencyRO competency = getSelectedCompetency();

        if (competency != null) {
        	if (competency.getMultiInstanceSymbolRO() != null) {
        		toReturn = true;
        	}
        }
        
        return toReturn;
    }
    
    @Override
	protected Command getCommand(List<PEPlanElement> items) {
        assert items != null : "items is null";
        
        if(calculateEnabled() && !items.isEmpty()){
			// Only the first element counts; any further elements of a multi-selection are
			// ignored.
			Object model = items.get(0).getModel();
			// A model that is not a writable competency, including a null model (instanceof is
			// false for null), falls through to a null result.
			if (model instanceof IPMPlanElementBPMNBPDCompetencyRW) {
				IPMPlanElementBPMNBPDCompetencyRW competency = (IPMPlanElementBPMNBPDCompetencyRW) model;
				return new CMDeleteCompetencyMultiInstanceSymbol(competency,
						super.getCommandContext());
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
