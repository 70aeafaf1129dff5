/*
 * Writable view of a window graphic supplement, joining the generic writable supplement with its
 * read-only counterpart.
 */
package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIWindowGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;

/**
 * Writable window graphic supplement; its appearance is edited in place.
 */
public interface IPMGraphicalSupplementGUIWindowGraphicRW extends IPMGraphicalSupplementRW, IPMGraphicalSupplementGUIWindowGraphicRO {

	/**
	 * Gives the appearance typed for writing, with line and fill parts.
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance();
}
