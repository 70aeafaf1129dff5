/*
 * Extends the writable base supplement with one marker appearance getter, typed as the non-RO
 * line-marker appearance.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearance;

public interface IPMGraphicalSupplementMarkerRW extends IPMGraphicalSupplementRW {
    ILineMarkerAppearance getMarkerAppearance();
}
