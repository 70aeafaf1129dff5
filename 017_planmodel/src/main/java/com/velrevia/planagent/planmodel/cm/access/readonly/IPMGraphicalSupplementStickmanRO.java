/*
 * Extends the base graphical supplement view with a stickman appearance plus a separate line
 * appearance, both returned in their RO types.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearanceRO;

public interface IPMGraphicalSupplementStickmanRO extends IPMGraphicalSupplementRO {

    ILineAppearanceRO getLineAppearanceRO();
    IStickmanAppearanceRO getStickmanAppearanceRO();
}
