/*
 * A toggle button for italic text, built on the togglable appearance base with the italic
 * decoration, an empty label and an initial unpressed state.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.AbstractUIAppearanceButtonTogglable;

import org.eclipse.ui.IWorkbenchPage;

public class UITextVariantItalic extends AbstractUIAppearanceButtonTogglable {

	public UITextVariantItalic(IWorkbenchPage workbenchPage) {
		super(workbenchPage, TextVariantItalicDecoration.getInstance(), "", false); //$NON-NLS-1$
	}

}
