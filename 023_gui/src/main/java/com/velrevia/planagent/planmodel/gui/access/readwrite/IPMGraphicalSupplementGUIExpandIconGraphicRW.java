package com.velrevia.planagent.planmodel.gui.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIExpandIconGraphicRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;

/**
 * Writable expand icon graphic, with its expanded flag; its appearance is edited in place.
 */
public interface IPMGraphicalSupplementGUIExpandIconGraphicRW extends IPMGraphicalSupplementRW, IPMGraphicalSupplementGUIExpandIconGraphicRO {

	/**
	 * The return type is writable, so holders of this view can change line and fill directly.
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance();

	/**
	 * Sets the icon's expanded state, separate from its appearance.
	 */
	public void setExpanded(boolean expanded);
}
