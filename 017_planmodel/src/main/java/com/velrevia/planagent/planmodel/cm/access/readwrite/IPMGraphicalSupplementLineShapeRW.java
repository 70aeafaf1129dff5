/*
 * Extends the writable base supplement with the line appearance and the start and end markers in
 * non-RO types; unlike the image supplement, it does not extend its RO view.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearance;

public interface IPMGraphicalSupplementLineShapeRW extends IPMGraphicalSupplementRW {
    ILineMarkerAppearance getLineStartMarkerAppearanceRW();
    ILineMarkerAppearance getLineEndMarkerAppearanceRW();
    ILineAppearance getLineAppearanceRW();
}
