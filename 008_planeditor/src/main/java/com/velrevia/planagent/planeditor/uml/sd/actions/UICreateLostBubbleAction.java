/*
 * Context menu action that adds a lost bubble to a sequence-diagram call. It is enabled only when
 * exactly one element is selected and its call model carries no marker supplement. It then returns
 * a CMCreateLostBubble bound to that call and the inherited command context. It shares its
 * enablement rule with UICreateFoundBubbleAction and is the opposite of UIDeleteBubbleAction. It
 * is hidden in projection mode.
 */
package com.velrevia.planagent.planeditor.uml.sd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.uml.sd.Messages;
import com.velrevia.planagent.planeditor.uml.sd.commands.CMCreateLostBubble;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDCallRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateLostBubbleAction extends AbstractUIPlanElementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.uml.sd.actions.uicreatelostbubble";
	
	public UICreateLostBubbleAction(ContextMenuContext context){
		super(context);
		// Label and tooltip text come from the Messages bundle under these keys.
		setText(Messages.getString("UICreateLostBubbleAction.Create_LostBubble"));
		setToolTipText(Messages.getString("UICreateLostBubbleAction.Create_LostBubble_desc"));
		setId(UICreateLostBubbleAction.ID);
		
	}

	@Override
	protected boolean calculateEnabled() {
		// Resolves to null unless the selection holds exactly one element, which keeps the action
		// disabled.
		IPMPlanElementUMLSDCallRO call = getSelectedObject(getSelectedPlanElements());
		if(call == null)
			return false;
		
	    // Enabled only while no marker supplement exists; once one exists, the delete-bubble
	    // action takes over.
	    if(call.getMarkerSupplementRO() == null)
	    	return true;	    	
	    else
	    	return false;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null;
		// Guards against being asked for a command while disabled or with an empty list; null then
		// means nothing will be executed.
		if(!calculateEnabled() || items.isEmpty())
			return null;	    
	    IPMPlanElementUMLSDCallRO call = getSelectedObject(getSelectedPlanElements());
	    return new CMCreateLostBubble(call, super.getCommandContext());	    
	}

	protected IPMPlanElementUMLSDCallRO getSelectedObject(List<PEPlanElement> selection) {
		IPMPlanElementUMLSDCallRO call;
		if(selection.size() == 1){
			// The model of the sole selected element is cast to a call; a non-call model throws
			// ClassCastException.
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
