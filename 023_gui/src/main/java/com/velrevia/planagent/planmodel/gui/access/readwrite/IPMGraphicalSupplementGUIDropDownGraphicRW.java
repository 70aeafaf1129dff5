/*
 * Writable view of a drop-down graphic supplement, joining the generic writable supplement with
 * its read-only counterpart.
 */
package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIDropDownGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;

/**
 * Writable drop-down graphic supplement; its appearance is edited in place.
 */
public interface IPMGraphicalSupplementGUIDropDownGraphicRW extends IPMGraphicalSupplementRW, IPMGraphicalSupplementGUIDropDownGraphicRO {

	/**
	 * Gives the appearance typed for writing, so line and fill settings can be changed.
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance();
}
