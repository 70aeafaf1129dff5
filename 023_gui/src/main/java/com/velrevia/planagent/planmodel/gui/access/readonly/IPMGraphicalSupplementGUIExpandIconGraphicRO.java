/*
 * Read-only graphical supplement for the expand icon element that exposes a line-and-fill
 * appearance together with the icon's expanded state.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;

public interface IPMGraphicalSupplementGUIExpandIconGraphicRO extends IPMGraphicalSupplementRO {
	public IGUIAppearanceWithLineAndFillAppearanceRO getAppearanceRO();
	/**
	 * Only this supplement among these reports state beyond its appearance.
	 */
	public boolean isExpanded();
}
