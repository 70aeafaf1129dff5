/*
 * Writable view of a progress bar graphic supplement, joining the generic writable supplement with
 * its read-only counterpart.
 */
package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIProgressBarGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;

/**
 * Writable progress bar graphic supplement; its appearance is edited in place.
 */
public interface IPMGraphicalSupplementGUIProgressBarGraphicRW extends IPMGraphicalSupplementRW, IPMGraphicalSupplementGUIProgressBarGraphicRO {

	/**
	 * Gives the appearance typed for writing, with line and fill parts.
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance();
}
