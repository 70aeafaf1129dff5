// Stand-in for the maker's library class com.velrevia.lib.eclipse.gui.dialogs.VelreviaTitleAreaDialog (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.gui.dialogs;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Title area dialog whose shell is resizable or not, as chosen at creation.
 */
public class VelreviaTitleAreaDialog extends TitleAreaDialog {

	private final boolean resizable;

	public VelreviaTitleAreaDialog(final Shell parentShell, final boolean resizable) {
		super(parentShell);
		this.resizable = resizable;
	}

	@Override
	protected boolean isResizable() {
		return resizable;
	}
}
