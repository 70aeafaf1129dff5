/*
 * Builds the content control that a page places inside its parent composite.
 */
package com.velrevia.planagent.planeditor.pagebooks;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IPageBookContentProvider {
	public Control createControl(Composite parent);
}
