/*
 * Opens modal text-input dialogs for renaming an object or changing its description, and returns
 * the text the user entered.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.planagent.planeditor.Messages;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class DialogFacade {
	
	public static String launchChangeNameDialog(final Shell parentShell, final String oldName) {
		assert parentShell != null : "parentShell is null"; //$NON-NLS-1$
		
		// accepts every input
		final IInputValidator validator = new IInputValidator() {
					
			public String isValid(final String newText) {
				return null;
			}
		};

		final InputDialog inputBox =
			new InputDialog(
					parentShell,
					Messages.getString("DialogFacade.Rename"),  //$NON-NLS-1$
					Messages.getString("DialogFacade.Enter_a_new_name_for_this_object"),  //$NON-NLS-1$
					oldName,
					validator);
		inputBox.setBlockOnOpen(true);
		String value = null;
		// Because setBlockOnOpen(true) makes open() wait until the dialog closes, a cancel leaves
		// value as null for the caller.
		if (inputBox.open() == Window.OK) {
			value = inputBox.getValue();
		}
		return value;
	}
	
	public static String launchChangeDescriptionDialog(final Shell parentShell, final String oldName) {
		assert parentShell != null : "parentShell is null"; //$NON-NLS-1$
		
		// Whatever EditTextDialog.request returns is passed straight back to the caller.
		return EditTextDialog.request(
				parentShell,
				Messages.getString("DialogFacade.ChangeDescription"),  //$NON-NLS-1$
				Messages.getString("DialogFacade.Enter_a_new_description_for_this_object"),  //$NON-NLS-1$
				oldName, true);
		
	}	
	
}
