/*
 * Writable view of a scroll bar graphic supplement, joining the generic writable supplement with
 * its read-only counterpart.
 */
package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIScrollBarGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;

/**
 * Writable scroll bar graphic supplement; its appearance is edited in place.
 */
public interface IPMGraphicalSupplementGUIScrollBarGraphicRW extends IPMGraphicalSupplementRW, IPMGraphicalSupplementGUIScrollBarGraphicRO {

	/**
	 * Gives the appearance typed for writing, with line and fill parts.
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance();
}
