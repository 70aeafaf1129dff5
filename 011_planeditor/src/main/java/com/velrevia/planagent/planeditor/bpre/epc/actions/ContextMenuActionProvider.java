/*
 * Builds the context-menu entries for a plan element. Each candidate action is built from the menu
 * context and kept only if it declares interest in that context. The returned list holds only the
 * interested actions.
 */
package com.velrevia.planagent.planeditor.bpre.epc.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuActionProvider;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuActionProvider implements IContextMenuActionProvider {

	@Override
	public List<AbstractUIPlanElementAction> getActions(ContextMenuContext context) {
		return createActions(context);
	}

	/**
	 * A new list is built on every call, so the menu never reuses action instances. The
	 * create-document action, if interested, always comes before the flip action. If neither is
	 * interested, the list is empty rather than null.
	 */
	private List<AbstractUIPlanElementAction> createActions(ContextMenuContext context) {
		List<AbstractUIPlanElementAction> actions = new ArrayList<AbstractUIPlanElementAction>();
		
		UICreateDocumentAction createDocumentAction = new UICreateDocumentAction(context);
		if (createDocumentAction.interested(context)) {
			actions.add(createDocumentAction);
		}
		
		final UIFlipControlFlowAction flipControlFlowAction = new UIFlipControlFlowAction(context);
		if (flipControlFlowAction.interested(context)) {
			actions.add(flipControlFlowAction);
		}
		
		return actions;
	}

}
