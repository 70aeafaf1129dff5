/*
 * Figure that also gives the appearance of the marker at its line start and of the marker at its
 * line end.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;

public interface IPMFigureLineShapeRO extends IPMFigureRO {

	ILineStartMarkerAppearanceRO getLineStartMarkerAppearanceRO();
	ILineEndMarkerAppearanceRO getLineEndMarkerAppearanceRO();
	
}
