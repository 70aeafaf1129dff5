/*
 * Base for context-menu actions that target a single selected agent element. The action counts as
 * enabled only when exactly one plan element is selected, and that element's model is then cast to
 * the agent read-only type.
 */
package com.velrevia.planagent.planeditor.fmc.bd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDAgentRO;

import java.util.List;

abstract public class UIAbstractAgentAction extends AbstractUIPlanElementAction {

	public UIAbstractAgentAction(ContextMenuContext context) {
		super(context);
	}
	
	protected boolean calculateEnabled() {
		if (this.getSelectedAgent() != null)
			return true;
		else
			return false;
	}

	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement"; //$NON-NLS-1$
	}
	
    
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementFMCBDAgentRO.class;
	}

	protected IPMPlanElementFMCBDAgentRO getSelectedAgent() {
		return getSelectedAgent(this.getSelectedPlanElements());
	}
	
	/**
	 * Selection size alone decides the result: with one element its model is cast to the agent
	 * type and returned, while zero or two selected elements give null, which calculateEnabled
	 * turns into a disabled action.
	 */
	protected IPMPlanElementFMCBDAgentRO getSelectedAgent(List<PEPlanElement> selection) {
		IPMPlanElementFMCBDAgentRO agent;
		if ( selection.size() == 1) {
			agent = (IPMPlanElementFMCBDAgentRO)selection.get(0).getModel();
		} else {
			agent = null;
		}
		return agent;
	}

}
