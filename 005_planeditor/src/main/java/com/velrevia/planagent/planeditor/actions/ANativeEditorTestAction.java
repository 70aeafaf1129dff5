/*
 * Editor action delegate whose run shows a fixed information dialog. setActiveEditor and
 * selectionChanged ignore their arguments, and createTestCommand returns null for any input.
 */
package com.velrevia.planagent.planeditor.actions;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

public class ANativeEditorTestAction implements IEditorActionDelegate {

	/**
	 * The constructor.
	 */
	public ANativeEditorTestAction() {
		super();
	}

	/**
	 * @see IEditorActionDelegate#setActiveEditor(IAction, IEditorPart)
	 */
	public void setActiveEditor(final IAction action, final IEditorPart targetEditor) {
	}

	/**
	 * @see IEditorActionDelegate#run(IAction)
	 */
	public void run(final IAction action) {
		// A null parent shell is passed, so the dialog is not tied to the editor window.
		MessageDialog.openInformation(
			null,
			"Example",
			"Native Popup Menu Action executed");
	}

	/**
	 * @see IEditorActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(final IAction action, final ISelection selection) {
	}

	
	/**
	 * Returns null whatever list and coordinates are passed.
	 */
	public static Command createTestCommand(final List objects, final int x, final int y) {
		
		return null;
	}
}
