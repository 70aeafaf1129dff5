/*
 * Context menu action that adds a cross to a sequence-diagram object box. It is enabled only when
 * exactly one element is selected and that element's model has no marker supplement. getCommand
 * then wraps that model in a CMCreateCross command with the inherited command context. The entry
 * stays visible when disabled but is hidden in projection mode.
 */
package com.velrevia.planagent.planeditor.uml.sd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.uml.sd.Messages;
import com.velrevia.planagent.planeditor.uml.sd.commands.CMCreateCross;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDObjectRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateCrossAction extends AbstractUIPlanElementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.uml.sd.actions.uicreatecross";
	
	public UICreateCrossAction(ContextMenuContext context){
		super(context);
		// Label and tooltip are read through Messages under these keys, so both keys must exist in
		// the bundle.
		setText(Messages.getString("UICreateCrossAction.Create_Cross"));
		setToolTipText(Messages.getString("UICreateCrossAction.Create_Cross_desc"));
		setId(UICreateCrossAction.ID);
		
	}
	
	@Override
	protected boolean calculateEnabled() {
		// An empty or multi-element selection yields null here, which disables the action.
		IPMPlanElementUMLSDObjectRO box = getSelectedObject(getSelectedPlanElements());
		if(box == null)
			return false;
		
	    // A present marker supplement enables UIDeleteCrossAction instead, so for any single
	    // selected object exactly one of the two actions is enabled.
	    if(box.getMarkerSupplementRO() == null)
	    	return true;	    	
	    else
	    	return false;	    
	}
	
	
	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null;
		// Enablement is checked again so that a call on an invalid selection returns null instead
		// of a command. The items list is only tested for emptiness; the target comes from the
		// current selection.
		if(!calculateEnabled() || items.isEmpty())
			return null;	    
	    IPMPlanElementUMLSDObjectRO object = getSelectedObject(getSelectedPlanElements());
	    return new CMCreateCross(object, super.getCommandContext());	    
	}

	protected IPMPlanElementUMLSDObjectRO getSelectedObject(List<PEPlanElement> selection) {
		IPMPlanElementUMLSDObjectRO object;
		if(selection.size() == 1){
			// The cast assumes the single selected element's model is an object box; any other
			// model type throws ClassCastException.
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
	
	/**
	 * Menu group the entry asks to be placed in; the same value is used by every action in this
	 * package.
	 */
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
}
