/*
 * Context-menu action that removes the sub-process symbol from a selected activity.
 * calculateEnabled allows it only when the selected activity has such a symbol. getCommand wraps
 * the first item's model in a CMDeleteSubProcessSymbol using the inherited command context. The
 * action is hidden in projection mode and whenever it is disabled.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.bpmn.bpd.Messages;
import com.velrevia.planagent.planeditor.bpmn.bpd.commands.CMDeleteSubProcessSymbol;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteSubProcessSymbolAction extends UIAbstractActivityAction {

	private static final ILogger logger = Logger.getLogger(UIDeleteSubProcessSymbolAction.class);

	private static final String ID = "de.plans.fmca.planagent.planeditor.bpmn.bpd.actions.uideletesubprocesssymbol";
	
	public UIDeleteSubProcessSymbolAction(ContextMenuContext context) {
		super(context);
	
		if(logger.isTraceEnabled()) {
			logger.trace("UIDeleteSubProcessSymbolAction(ContextMenuContext context = " + context + ") - start");
		}
		
		setText(Messages.getString("UIRemoveSubProcessSymbol.Remove_SubProcessSymbol"));
		setToolTipText(Messages.getString("UIRemoveSubProcessSymbol.Removes_SubProcessSymbol"));
		setId(ID);
		
		if(logger.isTraceEnabled()) {
			logger.trace("UIDeleteSubProcessSymbolAction(ContextMenuContext) - end");
		}

	}
	
	/**
	 * Returns false when no activity is selected or the activity has no sub-process symbol.
	 * getSelectedActivity is called a second time to fetch the activity once it is known to be
	 * non-null.
	 */
	protected boolean calculateEnabled() {
		
		boolean toReturn = false;		
		if (getSelectedActivity() != null){
			IPMPlanElementBPMNBPDActivityRO activity = getSelectedActivity();		
			if (activity.getSubProcessSymbolRO() != null){
				toReturn = true;
			}
		}
		return toReturn;
	}

	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null";
		
		Command toReturn = null;
		// The cast below assumes the first item's model is an activity. Only that item is used,
		// and an empty list yields null.
		if (this.calculateEnabled() && !items.isEmpty()){
			IPMPlanElementBPMNBPDActivityRO activity = (IPMPlanElementBPMNBPDActivityRO)items.get(0).getModel();
			toReturn = new CMDeleteSubProcessSymbol(activity, super.getCommandContext());
		}
		return toReturn;
	}
	
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	protected boolean isVisibleIfDisabled() {
		return false;
	}
}
