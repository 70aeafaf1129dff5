/*
 * Adds the image and label used when a state appears as a menu entry.
 */
package com.velrevia.planagent.planeditor.actions;

import org.eclipse.jface.resource.ImageDescriptor;

public interface IAppearanceButtonDecorationWithMenu extends IAppearanceButtonDecoration {
	ImageDescriptor getMenuEntryImage(Object state);

	String getMenuEntryText(Object state);
}
