/*
 * Object action delegate whose run shows a fixed information dialog. setActivePart and
 * selectionChanged ignore their arguments, and createTestCommand returns null for any input.
 */
package com.velrevia.planagent.planeditor.actions;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ANativeObjectTestAction implements IObjectActionDelegate {

	/**
	 * The constructor.
	 */
	public ANativeObjectTestAction() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(final IAction action, final IWorkbenchPart targetPart) {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(final IAction action) {
		// A null parent shell is passed, so the dialog is not tied to the workbench part.
		MessageDialog.openInformation(
			null,
			"Example",
			"Native Popup Menu Action executed");
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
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
