/*
 * A toggle button for bold text, built on the togglable appearance base with the bold decoration,
 * an empty label and an initial unpressed state.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.AbstractUIAppearanceButtonTogglable;

import org.eclipse.ui.IWorkbenchPage;

public class UITextVariantBold extends AbstractUIAppearanceButtonTogglable {

	public UITextVariantBold(IWorkbenchPage workbenchPage) {
		super(workbenchPage, TextVariantBoldDecoration.getInstance(), "", false); //$NON-NLS-1$
	}

}
