/*
 * Writable plane figure that also exposes its fill appearance.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.appearance.IFillAppearance;

public interface IPMFigurePlaneRW extends IPMFigureRW {

	public IFillAppearance getFillAppearanceRW();
	
}
