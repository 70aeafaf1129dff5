/*
 * Extends the base graphical supplement view with the text string and the appearance used for that
 * text.
 */
package com.velrevia.planagent.planmodel.cm.access.readonly;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;

public interface IPMGraphicalSupplementTextRO extends IPMGraphicalSupplementRO {
    ITextAppearanceRO getTextAppearanceRO();
    String getText();
}
