/*
 * Contract for an appearance toolbar button: it names the appearance types it handles, extracts a
 * state from one appearance, and renders that state or turns it into templates.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IAppearanceTpl;

import org.eclipse.jface.resource.ImageDescriptor;

public interface IAppearanceButtonDecoration {
	Class[] getAppearanceClasses();

	Object getStateOfAppearance(IAppearanceRO appearance);

	String getToolTipText(Object state);

	ImageDescriptor getButtonImageDescriptor(Object state);

	IAppearanceTpl[] getAppearanceTemplates(Object state);
}
