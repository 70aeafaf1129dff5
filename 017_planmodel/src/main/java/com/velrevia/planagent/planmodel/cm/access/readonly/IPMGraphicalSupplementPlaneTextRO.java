/*
 * Builds on the text supplement view, so the text and its appearance stay available, and adds line
 * and fill appearance getters.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

public interface IPMGraphicalSupplementPlaneTextRO extends IPMGraphicalSupplementTextRO {

    ILineAppearanceRO getLineAppearanceRO();
    IFillAppearanceRO getFillAppearanceRO();
}
