/*
 * Writable view of a table column graphic supplement, joining the generic writable supplement with
 * its read-only counterpart.
 */
package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUITableColumnGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;

/**
 * Writable table column graphic supplement; its appearance is edited in place.
 */
public interface IPMGraphicalSupplementGUITableColumnGraphicRW extends IPMGraphicalSupplementRW, IPMGraphicalSupplementGUITableColumnGraphicRO {

	/**
	 * Gives the appearance typed for writing, with line and fill parts.
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance();
}
