/*
 * Context menu action that adds a found bubble to a sequence-diagram call. It is enabled only for
 * a single selected call whose model has no marker supplement. It then produces a
 * CMCreateFoundBubble for that call. UICreateLostBubbleAction uses the identical condition, so
 * both create entries are enabled together. UIDeleteBubbleAction is enabled in exactly the
 * opposite case.
 */
package com.velrevia.planagent.planeditor.uml.sd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.uml.sd.Messages;
import com.velrevia.planagent.planeditor.uml.sd.commands.CMCreateFoundBubble;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDCallRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateFoundBubbleAction extends AbstractUIPlanElementAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.uml.sd.actions.uicreatefoundbubble";
	
	public UICreateFoundBubbleAction(ContextMenuContext context) {
		super(context);
		// Both message keys must be present in the Messages bundle for the label and tooltip to
		// resolve.
		setText(Messages.getString("UICreateFoundBubbleAction.Create_FoundBubble"));
		setToolTipText(Messages.getString("UICreateFoundBubbleAction.Create_FoundBubble_desc"));
		setId(UICreateFoundBubbleAction.ID);
		
	}

	@Override
	protected boolean calculateEnabled() {
		// Null here means the selection did not hold exactly one element, so the action is
		// disabled.
		IPMPlanElementUMLSDCallRO call = getSelectedObject(getSelectedPlanElements());
		if(call == null)
			return false;
		
	    // An existing marker supplement blocks creation; that state is handled by
	    // UIDeleteBubbleAction.
	    if(call.getMarkerSupplementRO() == null)
	    	return true;	    	
	    else
	    	return false;
	}

	@Override
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null;
		// Returns null instead of a command when enablement no longer holds or nothing is passed.
		// The command target is re-read from the selection, not taken from items.
		if(!calculateEnabled() || items.isEmpty())
			return null;	    
	    IPMPlanElementUMLSDCallRO call = getSelectedObject(getSelectedPlanElements());
	    return new CMCreateFoundBubble(call, super.getCommandContext());	    
	}

	protected IPMPlanElementUMLSDCallRO getSelectedObject(List<PEPlanElement> selection) {
		IPMPlanElementUMLSDCallRO call;
		if(selection.size() == 1){
			// The cast requires the selected model to be a call; any other type throws
			// ClassCastException.
			call = (IPMPlanElementUMLSDCallRO) selection.get(0).getModel();
		} else {
			call = null;
		}
		return call;
	}

	/**
	 * Disabled entries still show, greyed out, so the user sees the option exists.
	 */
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
