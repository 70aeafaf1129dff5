/*
 * Writable view of a check box's active-state supplement, joining the generic writable supplement
 * with its read-only counterpart.
 */
package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUICheckBoxActiveSupplementRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;

/**
 * Writable check box's active-state supplement; its appearance is edited in place.
 */
public interface IPMGraphicalSupplementGUICheckBoxActiveSupplementRW extends IPMGraphicalSupplementRW, IPMGraphicalSupplementGUICheckBoxActiveSupplementRO {

	/**
	 * Gives the appearance typed for writing, so its line and fill settings can be changed.
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance();
}
