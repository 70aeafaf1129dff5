/*
 * Handles its command by creating a UIToBackPlanElementsAction for the active workbench part and
 * running it at once. A new action is built on every execution.
 */
package com.velrevia.planagent.planeditor.menu.handlers;

import com.velrevia.planagent.planeditor.actions.UIToBackPlanElementsAction;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class CHEditArrangeSendToBack extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IWorkbenchPart activePart = HandlerUtil.getActivePart(event);
		UIToBackPlanElementsAction action = new UIToBackPlanElementsAction(activePart);
		action.run();
		// Null signals that the command has no result value.
		return null;
	}
}
