/*
 * Extends the base graphical supplement view with one getter that returns the image appearance in
 * its RO type.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.cm.appearance.IImageAppearanceRO;

public interface IPMGraphicalSupplementImageRO extends IPMGraphicalSupplementRO {

    IImageAppearanceRO getImageAppearance();
}
