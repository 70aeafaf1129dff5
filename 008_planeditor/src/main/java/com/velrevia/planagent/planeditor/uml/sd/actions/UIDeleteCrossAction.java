/*
 * Context menu action that removes the cross from a sequence-diagram object box. It is enabled
 * only when exactly one element is selected and its object model has a marker supplement, the
 * opposite of UICreateCrossAction. It then returns a CMDeleteCross with the inherited command
 * context. The entry is visible when disabled and hidden in projection mode.
 */
package com.velrevia.planagent.planeditor.uml.sd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.uml.sd.Messages;
import com.velrevia.planagent.planeditor.uml.sd.commands.CMDeleteCross;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDObjectRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteCrossAction extends AbstractUIPlanElementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.uml.sd.actions.uideletecross";
	
	public UIDeleteCrossAction(ContextMenuContext context){
		super(context);
		setText(Messages.getString("UIDeleteCrossAction.Delete_Cross"));
		// The tooltip key ends with a trailing underscore, and the bundle entry must match it
		// exactly.
		setToolTipText(Messages.getString("UIDeleteCrossAction.Delete_Cross_"));
		setId(UIDeleteCrossAction.ID);
		
	}	

	@Override
	protected boolean calculateEnabled() {
		// Null unless the selection holds exactly one element, in which case the action stays
		// disabled.
		IPMPlanElementUMLSDObjectRO box = getSelectedObject(getSelectedPlanElements());
		if(box == null)
			return false;
		
	    // Deletion needs an existing marker supplement; without one, UICreateCrossAction is the
	    // enabled choice.
	    if(box.getMarkerSupplementRO() != null)
	    	return true;	    	
	    else
	    	return false;	    
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null;
		// Returns null when enablement fails or items is empty, so no command runs.
		if(!calculateEnabled() || items.isEmpty())
			return null;	    
	    // Unlike the create actions, the target is the first element of items rather than the
	    // current selection. The enablement check has already confirmed that the selection holds
	    // exactly one object.
	    IPMPlanElementUMLSDObjectRO object = (IPMPlanElementUMLSDObjectRO) items.get(0).getModel();
	    return new CMDeleteCross(object, super.getCommandContext());
	}

	protected IPMPlanElementUMLSDObjectRO getSelectedObject(List<PEPlanElement> selection) {
		IPMPlanElementUMLSDObjectRO object;
		if(selection.size() == 1){
			// The cast assumes the selected model is an object box; any other model type throws
			// ClassCastException.
			object = (IPMPlanElementUMLSDObjectRO) selection.get(0).getModel();
		} else {
			object = null;
		}				
		return object;
	}

	@Override
	protected boolean isVisibleIfDisabled() {
		return true;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}

	@Override
	protected Class<? extends IPMPlanElementRO> getIPlanElementROType() {
		return IPMPlanElementUMLSDObjectRO.class;
	}
	
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
}
