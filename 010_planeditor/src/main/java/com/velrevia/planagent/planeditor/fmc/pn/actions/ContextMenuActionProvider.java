/*
 * Builds the context menu actions that the FMC PN plan editor offers for the current context. Each
 * call creates a fresh create-token, delete-token and flip-edge action and keeps only those whose
 * interested check accepts the context. The actions are added in that fixed order.
 */
package com.velrevia.planagent.planeditor.fmc.pn.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuActionProvider;
import com.velrevia.planagent.planeditor.actions.AbstractUIPlanElementAction;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuActionProvider implements IContextMenuActionProvider {


	public List<AbstractUIPlanElementAction> getActions(ContextMenuContext contextMenuContext) {
		return createActions(contextMenuContext);
	}

	private List<AbstractUIPlanElementAction> createActions(ContextMenuContext contextMenuContext) {

		// A new list is built on every call, and it comes back empty when no action is interested.
		List<AbstractUIPlanElementAction> actions = new ArrayList<AbstractUIPlanElementAction>();


		// Each action is constructed before it is tested, because interested is asked of the
		// action instance itself.
		UICreateTokenAction createTokenAction = new UICreateTokenAction(contextMenuContext);
		if (createTokenAction.interested(contextMenuContext)) {
			actions.add(createTokenAction);
		}


		UIDeleteTokenAction deleteTokenAction = new UIDeleteTokenAction(contextMenuContext);
		if (deleteTokenAction.interested(contextMenuContext)) {
			actions.add(deleteTokenAction);
		}


		UIFlipEdgeAction flipEdgeAction = new UIFlipEdgeAction(contextMenuContext);
		if (flipEdgeAction.interested(contextMenuContext)) {
			actions.add(flipEdgeAction);
		}

		return actions;
	}

}
