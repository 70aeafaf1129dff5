/*
 * Writable counterpart of the read-only line-and-fill appearance. It adds setters for both parts
 * on top of the general appearance interface.
 */
package com.velrevia.planagent.planmodel.gui.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

public interface IGUIAppearanceWithLineAndFillAppearanceRW extends IAppearance, IGUIAppearanceWithLineAndFillAppearanceRO {
	
	public void setLineAppearance(ILineAppearanceRO lineAppearance);
	
	public void setFillAppearance(IFillAppearanceRO fillAppearance);
	
}
