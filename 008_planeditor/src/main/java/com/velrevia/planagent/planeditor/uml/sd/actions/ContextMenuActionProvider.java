/*
 * Builds the sequence-diagram context menu for a given context. Each of five candidate actions is
 * constructed with the context and kept only if it reports interest in that context. The returned
 * list keeps a fixed order: create cross, create lost bubble, create found bubble, delete cross,
 * delete bubble.
 */
package com.velrevia.planagent.planeditor.uml.sd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuActionProvider;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuActionProvider implements IContextMenuActionProvider {

	public ContextMenuActionProvider() {
	}

	/**
	 * Delegates to createActions, so every call builds fresh action instances.
	 */
	public List<AbstractUIPlanElementAction> getActions(ContextMenuContext context){
		return createActions(context);
	}

	private List<AbstractUIPlanElementAction> createActions(ContextMenuContext context) {
		AbstractUIPlanElementAction action;
		// A new list on each call; it is empty rather than null when no action is interested.
		List<AbstractUIPlanElementAction> actions = new ArrayList<AbstractUIPlanElementAction>();

		// The action is built before the check because interested is asked of the instance. An
		// uninterested instance is simply dropped.
		action = new UICreateCrossAction(context);
		if (action.interested(context)) {
			actions.add(action);
		}		
		
		action = new UICreateLostBubbleAction(context);
		if (action.interested(context)) {
			actions.add(action);
		}		
		
		action = new UICreateFoundBubbleAction(context);
		if (action.interested(context)) {
			actions.add(action);
		}		

		action = new UIDeleteCrossAction(context);
		if (action.interested(context)) {
			actions.add(action);
		}	
		
		action = new UIDeleteBubbleAction(context);
		if (action.interested(context)) {
			actions.add(action);
		}	
		
		return actions;
	}

}
