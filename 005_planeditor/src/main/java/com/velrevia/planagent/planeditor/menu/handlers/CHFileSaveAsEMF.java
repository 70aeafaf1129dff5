/*
 * Handles its command by running a new UISaveAsEMFAction for the active editor. It takes the
 * active editor rather than the active part, so it still targets the editor while a view has
 * focus.
 */
package com.velrevia.planagent.planeditor.menu.handlers;

import com.velrevia.planagent.planeditor.actions.UISaveAsEMFAction;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class CHFileSaveAsEMF extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IEditorPart activeEditor = HandlerUtil.getActiveEditor(event);
		UISaveAsEMFAction action = new UISaveAsEMFAction(activeEditor);
		action.run();
		return null;
	}
}
