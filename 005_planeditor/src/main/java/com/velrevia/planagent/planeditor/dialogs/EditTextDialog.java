/*
 * request builds the dialog, opens it, and returns the typed text only when the dialog ends with
 * OK. The multiLine flag, fixed at construction, switches three overrides: a wrapping, scrolling
 * text style, a text field eight lines tall that fills extra height, and a resizable window. With
 * the flag off, all three keep InputDialog's single-line behaviour.
 */
package com.velrevia.planagent.planeditor.dialogs;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Input dialog for a text that may span several lines; every input is accepted, including an
 * empty one.
 */
public class EditTextDialog extends InputDialog {

	private static final int MULTI_LINE_HEIGHT_IN_LINES = 8;

	private final boolean multiLine;

	private EditTextDialog(final Shell parentShell, final String title, final String message, final String initialText, final boolean multiLine) {
		// A null validator never disables OK, whatever the text.
		super(parentShell, title, message, initialText, null);
		this.multiLine = multiLine;
	}

	/**
	 * Returns the entered text, or null when the dialog is cancelled.
	 */
	public static String request(final Shell parentShell, final String title, final String message, final String initialText, final boolean multiLine) {
		final EditTextDialog dialog = new EditTextDialog(parentShell, title, message, initialText, multiLine);
		// Any other return code, such as Cancel or closing the window, gives null.
		return dialog.open() == Window.OK ? dialog.getValue() : null;
	}

	@Override
	protected int getInputTextStyle() {
		// Read when the widgets are created in open, after the constructor has set multiLine.
		return multiLine ? SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL : super.getInputTextStyle();
	}

	@Override
	protected Control createDialogArea(final Composite parent) {
		final Control area = super.createDialogArea(parent);
		if (multiLine) {
			// The cast relies on InputDialog giving its text widget GridData layout data.
			final GridData layoutData = (GridData) getText().getLayoutData();
			layoutData.verticalAlignment = GridData.FILL;
			layoutData.grabExcessVerticalSpace = true;
			// Example: a line height of 15 pixels gives a height hint of 120.
			layoutData.heightHint = getText().getLineHeight() * MULTI_LINE_HEIGHT_IN_LINES;
		}
		return area;
	}

	@Override
	protected boolean isResizable() {
		// Only the multi-line dialog may be resized, so its text field can grow with the window.
		return multiLine;
	}
}
