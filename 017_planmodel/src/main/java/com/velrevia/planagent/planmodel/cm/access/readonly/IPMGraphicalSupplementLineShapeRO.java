/*
 * Extends the base graphical supplement view with getters for a line's appearance and for separate
 * markers at its start and at its end, all in RO types.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;

public interface IPMGraphicalSupplementLineShapeRO extends IPMGraphicalSupplementRO{
    ILineMarkerAppearanceRO getLineStartMarkerAppearanceRO();
    ILineMarkerAppearanceRO getLineEndMarkerAppearanceRO();
    ILineAppearanceRO getLineAppearanceRO();
}
