/*
 * Writable line-shape figure that also exposes the appearances of its start and end markers, next
 * to the line appearance that every writable figure has.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearance;

public interface IPMFigureLineShapeRW extends IPMFigureRW {

	public ILineStartMarkerAppearance getLineStartMarkerAppearanceRW();
	public ILineEndMarkerAppearance getLineEndMarkerAppearanceRW();
}
