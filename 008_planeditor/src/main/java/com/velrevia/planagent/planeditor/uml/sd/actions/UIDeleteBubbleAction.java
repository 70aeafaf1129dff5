/*
 * Context menu action that removes a bubble from a sequence-diagram call. It is enabled only for a
 * single selected call whose marker supplement is present, the exact inverse of the two
 * create-bubble actions. It then returns a CMDeleteBubble for that call with the inherited command
 * context. The entry is visible when disabled and hidden in projection mode.
 */
package com.velrevia.planagent.planeditor.uml.sd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.uml.sd.Messages;
import com.velrevia.planagent.planeditor.uml.sd.commands.CMDeleteBubble;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDCallRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteBubbleAction extends AbstractUIPlanElementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.uml.sd.actions.uideletebubble";
	
	public UIDeleteBubbleAction(ContextMenuContext context){
		super(context);
		// Both keys are resolved through Messages and must exist in the bundle.
		setText(Messages.getString("UIDeleteBubbleAction.Delete_Bubble"));
		setToolTipText(Messages.getString("UIDeleteBubbleAction.Delete_Bubble_desc"));
		setId(UIDeleteBubbleAction.ID);
		
	}		
	
	@Override
	protected boolean calculateEnabled() {
		// Any selection other than exactly one element gives null and disables the action.
		IPMPlanElementUMLSDCallRO call = getSelectedObject(getSelectedPlanElements());
		if(call == null)
			return false;
		
	    // A present marker supplement is required here; a call without one can only get a bubble
	    // from the create actions.
	    if(call.getMarkerSupplementRO() != null)
	    	return true;	    	
	    else
	    	return false;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null;
		// Enablement is checked again before building the command; when it fails, or items is
		// empty, null is returned. The target call is taken from the current selection.
		if(!calculateEnabled() || items.isEmpty())
			return null;	    
	    IPMPlanElementUMLSDCallRO call = getSelectedObject(getSelectedPlanElements());
	    return new CMDeleteBubble(call, super.getCommandContext());	    
	}

	protected IPMPlanElementUMLSDCallRO getSelectedObject(List<PEPlanElement> selection) {
		IPMPlanElementUMLSDCallRO call;
		if(selection.size() == 1){
			// Assumes the selected model is a call; any other model type throws ClassCastException
			// on this cast.
			call = (IPMPlanElementUMLSDCallRO) selection.get(0).getModel();
		} else {
			call = null;
		}
		return call;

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
		return IPMPlanElementUMLSDCallRO.class;
	}
	
	public String getPreferedMenuGroup() {
		return "com.velrevia.cockpit.planagent.planeditor.contextmenu.planelement";
	}
}
