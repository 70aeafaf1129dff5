/*
 * Writable view of a radio button's active-state supplement, joining the generic writable
 * supplement with its read-only counterpart.
 */
package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIRadioButtonActiveSupplementRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;

/**
 * Writable radio button's active-state supplement; its appearance is edited in place.
 */
public interface IPMGraphicalSupplementGUIRadioButtonActiveSupplementRW extends IPMGraphicalSupplementRW, IPMGraphicalSupplementGUIRadioButtonActiveSupplementRO {

	/**
	 * Gives the appearance typed for writing, with line and fill parts.
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance();
}
