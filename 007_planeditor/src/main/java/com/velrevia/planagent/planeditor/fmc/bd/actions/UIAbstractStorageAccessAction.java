/*
 * Base for context-menu actions on one selected storage access. Enablement requires exactly one
 * selected plan element, whose model is cast to the storage access read-only type so that
 * subclasses can read its outline markers and edge.
 */
package com.velrevia.planagent.planeditor.fmc.bd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDStorageAccessRO;

import java.util.List;

abstract public class UIAbstractStorageAccessAction extends AbstractUIPlanElementAction {

	public UIAbstractStorageAccessAction(ContextMenuContext context) {
		super(context);
	}	
	
	protected boolean calculateEnabled() {
		if (this.getSelectedStorageAccess() != null)
			return true;
		else
			return false;
	}

	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement"; //$NON-NLS-1$
	}
	
	
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementFMCBDStorageAccessRO.class;
	}

	protected IPMPlanElementFMCBDStorageAccessRO getSelectedStorageAccess() {
		return getSelectedStorageAccess(this.getSelectedPlanElements());
	}
	
	/**
	 * One element yields its model cast to the storage access type; an empty selection or two or
	 * more elements yield null, so calculateEnabled reports disabled and the subclass checks never
	 * read an outline.
	 */
	protected IPMPlanElementFMCBDStorageAccessRO getSelectedStorageAccess(List<PEPlanElement> selection) {
		IPMPlanElementFMCBDStorageAccessRO storageAccess;
		if ( selection.size() == 1) {
			storageAccess = (IPMPlanElementFMCBDStorageAccessRO)selection.get(0).getModel();
		} else {
			storageAccess = null;
		}
		return storageAccess;
	}
}
