/*
 * Read-only appearance that exposes both a line appearance and a fill appearance, for GUI
 * supplements needing both.
 */
package com.velrevia.planagent.planmodel.gui.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

public interface IGUIAppearanceWithLineAndFillAppearanceRO extends IAppearanceRO {
    
    public ILineAppearanceRO getLineAppearanceRO();
    
    public IFillAppearanceRO getFillAppearanceRO();
    
}
