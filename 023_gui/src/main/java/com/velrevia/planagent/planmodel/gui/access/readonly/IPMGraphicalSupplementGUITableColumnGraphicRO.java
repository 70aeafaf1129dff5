/*
 * Read-only graphical supplement that exposes a line-and-fill appearance, returned by the table
 * column element's read-only view as its graphic.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;

public interface IPMGraphicalSupplementGUITableColumnGraphicRO extends IPMGraphicalSupplementRO{
	public IGUIAppearanceWithLineAndFillAppearanceRO getAppearanceRO();
}
