/*
 * Figure that also gives a fill appearance.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;

public interface IPMFigurePlaneRO extends IPMFigureRO {

	IFillAppearanceRO getFillAppearanceRO();

}
