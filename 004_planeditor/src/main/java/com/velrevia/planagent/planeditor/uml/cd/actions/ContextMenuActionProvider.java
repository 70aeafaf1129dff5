/*
 * Builds the context-menu actions for relation cardinalities. Each of ten actions is constructed
 * with the menu context, asked whether it is interested in that context, and kept only if it is.
 * The start-cardinality actions (delete, then 0..1, 1, 0..n, 1..n) are tried before the matching
 * end-cardinality ones, and the returned list keeps that order. A new list and new action objects
 * are made on every call, so no action instance is shared between two menus.
 */
package com.velrevia.planagent.planeditor.uml.cd.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuActionProvider;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanEditPartAction;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuActionProvider implements IContextMenuActionProvider {

	@Override
	public List<AbstractUIPlanEditPartAction<?>> getActions(ContextMenuContext context) {
		return createActions(context);
	}

	private static List<AbstractUIPlanEditPartAction<?>> createActions(ContextMenuContext context) {
		List<AbstractUIPlanEditPartAction<?>> actions = new ArrayList<AbstractUIPlanEditPartAction<?>>();
		AbstractUIPlanEditPartAction<?> action;

		// Interest is asked of the action instance itself, so each candidate must be built before
		// the check; rejected instances are simply dropped.
		action = new UIDeleteStartCardinality(context);
		if (action.interested(context)) {
			actions.add(action);
		}
		action = new UIStartCardinality0to1(context);
		if (action.interested(context)) {
			actions.add(action);
		}
		action = new UIStartCardinality1(context);
		if (action.interested(context)) {
			actions.add(action);
		}
		action = new UIStartCardinality0ton(context);
		if (action.interested(context)) {
			actions.add(action);
		}
		action = new UIStartCardinality1ton(context);
		if (action.interested(context)) {
			actions.add(action);
		}
		
		// End-cardinality actions follow in the same order as the start ones, so both groups line
		// up in the returned list.
		action = new UIDeleteEndCardinality(context);
		if (action.interested(context)) {
			actions.add(action);
		}
		action = new UIEndCardinality0to1(context);
		if (action.interested(context)) {
			actions.add(action);
		}
		action = new UIEndCardinality1(context);
		if (action.interested(context)) {
			actions.add(action);
		}
		action = new UIEndCardinality0ton(context);
		if (action.interested(context)) {
			actions.add(action);
		}
		action = new UIEndCardinality1ton(context);
		if (action.interested(context)) {
			actions.add(action);
		}

		
		// The list may be empty when no action is interested, but it is never null.
		return actions;
	}
	
}
