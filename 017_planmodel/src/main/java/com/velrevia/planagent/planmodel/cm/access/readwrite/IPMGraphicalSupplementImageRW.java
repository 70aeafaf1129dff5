/*
 * Writable image supplement that also extends the RO image view; its getter redeclares the RO one,
 * so IImageAppearance must be a subtype of IImageAppearanceRO.
 */
package com.velrevia.planagent.planmodel.cm.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementImageRO;
import com.velrevia.planagent.planmodel.cm.appearance.IImageAppearance;

public interface IPMGraphicalSupplementImageRW extends IPMGraphicalSupplementRW, IPMGraphicalSupplementImageRO {
	IImageAppearance getImageAppearance();
}
