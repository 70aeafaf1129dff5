/*
 * Template form of a line-marker appearance, with the same four properties as
 * ILineMarkerAppearanceRO but both readable and writable. LineMarkerAppearanceTpl implements it
 * and records, for each property, whether its setter has been called.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;

public interface ILineMarkerAppearanceTpl extends IAppearanceTpl {
	
	public abstract void setLineMarkerStyle(LineMarker lineMarkerStyle);
	public abstract void setLineMarkerSize(double lineMarkerSize);
	public abstract void setLineMarkerColor(Color lineMarkerColor);
	public abstract void setLineMarkerFillColor(FillColor lineMarkerFillColor);
	
	public abstract LineMarker getLineMarkerStyle();
	public abstract double getLineMarkerSize();
	public abstract Color getLineMarkerColor();
	public abstract FillColor getLineMarkerFillColor();
	
}
