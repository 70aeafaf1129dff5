/*
 * Handles its command by passing the active workbench part and PositionConstants.LEFT to a new
 * UIAlignPlanElementsAction and running it at once; a new action is built per execution.
 */
package com.velrevia.planagent.planeditor.menu.handlers;

import com.velrevia.planagent.planeditor.actions.UIAlignPlanElementsAction;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class CHEditAlignHLeft extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IWorkbenchPart activePart = HandlerUtil.getActivePart(event);
		// The six align handlers differ only in this PositionConstants value.
		UIAlignPlanElementsAction action = new UIAlignPlanElementsAction(activePart, PositionConstants.LEFT);
		action.run();
		return null;
	}
}
