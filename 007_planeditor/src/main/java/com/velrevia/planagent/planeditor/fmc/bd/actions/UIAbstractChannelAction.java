/*
 * Base for context-menu actions on one selected channel. Enablement requires exactly one selected
 * plan element, whose model is cast to the read-write channel type so that subclasses can inspect
 * its request symbol and hand the channel to commands.
 */
package com.velrevia.planagent.planeditor.fmc.bd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDChannelRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readwrite.IPMPlanElementFMCBDChannelRW;

import java.util.List;

abstract public class UIAbstractChannelAction extends AbstractUIPlanElementAction {

	public UIAbstractChannelAction(ContextMenuContext context) {
		super(context);
	}	
	
	protected boolean calculateEnabled() {
		if (this.getSelectedChannel() != null)
			return true;
		else
			return false;
	}

	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement"; //$NON-NLS-1$
	}
	
	
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementFMCBDChannelRO.class;
	}

	protected IPMPlanElementFMCBDChannelRW getSelectedChannel() {
		return getSelectedChannel(this.getSelectedPlanElements());
	}
	
	/**
	 * One element yields its model cast to the read-write channel type; an empty selection or two
	 * or more elements yield null, which calculateEnabled treats as disabled and which subclasses
	 * rely on before touching the channel.
	 */
	protected IPMPlanElementFMCBDChannelRW getSelectedChannel(List<PEPlanElement> selection) {
		IPMPlanElementFMCBDChannelRW channel;
		if ( selection.size() == 1) {
			channel = (IPMPlanElementFMCBDChannelRW)selection.get(0).getModel();
		} else {
			channel = null;
		}
		return channel;
	}

}
