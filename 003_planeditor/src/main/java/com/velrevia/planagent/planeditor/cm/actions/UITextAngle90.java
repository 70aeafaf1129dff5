/*
 * Toggle button backed by TextAngle90Decoration, created with an empty label and Boolean.FALSE as
 * its initial state.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.AbstractUIAppearanceButtonTogglable;

import org.eclipse.ui.IWorkbenchPage;

public class UITextAngle90 extends AbstractUIAppearanceButtonTogglable {

	public UITextAngle90(final IWorkbenchPage workbenchPage) {
		super(workbenchPage, TextAngle90Decoration.getInstance(), "", Boolean.FALSE); //$NON-NLS-1$
	}

}
