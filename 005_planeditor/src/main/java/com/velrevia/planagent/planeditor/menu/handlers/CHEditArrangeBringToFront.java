/*
 * Handles its command by creating a UIToFrontPlanElementsAction for the active workbench part and
 * running it at once. A new action is built on every execution.
 */
package com.velrevia.planagent.planeditor.menu.handlers;

import com.velrevia.planagent.planeditor.actions.UIToFrontPlanElementsAction;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class CHEditArrangeBringToFront extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IWorkbenchPart activePart = HandlerUtil.getActivePart(event);
		UIToFrontPlanElementsAction action = new UIToFrontPlanElementsAction(activePart);
		action.run();
		// Null signals that the command has no result value.
		return null;
	}
}
