/*
 * Writable line marker appearance; AppearanceCopier copies all four values into it, while
 * AppearanceTplApplier sets only those whose template hint is determined.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;

public interface ILineMarkerAppearance extends IAppearance, ILineMarkerAppearanceRO {
	
	public void setLineMarkerStyle(LineMarker lineMarkerStyle);

	public void setLineMarkerSize(double lineMarkerSize);

	public void setLineMarkerColor(Color lineMarkerColor);
	
	public void setLineMarkerFillColor(FillColor lineMarkerFillColor);
}
