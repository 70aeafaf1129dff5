/*
 * Handles its command by creating a UIToBackToContainerPlanElementsAction for the active workbench
 * part and running it at once. A new action is built on every execution.
 */
package com.velrevia.planagent.planeditor.menu.handlers;

import com.velrevia.planagent.planeditor.actions.UIToBackToContainerPlanElementsAction;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class CHEditArrangeSendToLocalBack extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IWorkbenchPart activePart = HandlerUtil.getActivePart(event);
		UIToBackToContainerPlanElementsAction action = new UIToBackToContainerPlanElementsAction(activePart);
		action.run();
		// Null signals that the command has no result value.
		return null;
	}
}
