/*
 * Extends the base graphical supplement view with a single marker appearance, reusing the
 * line-marker appearance type that the line-shape view uses.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;

public interface IPMGraphicalSupplementMarkerRO extends IPMGraphicalSupplementRO {
    ILineMarkerAppearanceRO getMarkerAppearanceRO();
}
