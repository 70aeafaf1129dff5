/*
 * Read-only graphical supplement that exposes one line-and-fill appearance; the radio button
 * element's read-only view returns it as its active supplement.
 */
package com.velrevia.planagent.planmodel.gui.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;

public interface IPMGraphicalSupplementGUIRadioButtonActiveSupplementRO extends IPMGraphicalSupplementRO{
	public IGUIAppearanceWithLineAndFillAppearanceRO getAppearanceRO();
}
