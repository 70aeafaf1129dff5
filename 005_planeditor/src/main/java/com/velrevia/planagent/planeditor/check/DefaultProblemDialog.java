/*
 * Shows one problem: the short description goes into the window title after a localized prefix,
 * and the full description fills a read-only, wrapping text area.
 */
package com.velrevia.planagent.planeditor.check;

import com.velrevia.planagent.planeditor.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DefaultProblemDialog extends Dialog {
	
	protected String shortDesc, desc;
	
	public DefaultProblemDialog(final Shell parentShell, final String shortDesc, final String desc) {
		super(parentShell);
		// These asserts only run when assertions are enabled.
		assert shortDesc != null;
		assert desc != null;
		this.shortDesc = shortDesc;
		this.desc = desc;
	}
	
	@Override
	protected Control createDialogArea(final Composite parent) {
		getShell().setText(Messages.getString("DefaultProblemDialog.Problem" ) + shortDesc); //$NON-NLS-1$
		Composite topLevel = new Composite(parent, SWT.NONE);
		
		GridLayout gl = new GridLayout();
		topLevel.setLayout(gl);
		
		// FILL_BOTH lets the wrapping text take all the space the dialog area gets.
		Text text = new Text(topLevel, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_BOTH);
		text.setLayoutData(gd);

		text.setText(desc);		
        return topLevel;
    }

	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		// Overriding this replaces the default OK and Cancel pair, so the dialog can only be
		// acknowledged.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
}
