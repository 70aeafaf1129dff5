/*
 * Adds fill color and style setters to the read-only fill view for copiers and template appliers.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;

public interface IFillAppearance extends IAppearance, IFillAppearanceRO {
	
	public void setFillColor(FillColor fillColor);
	public void setFillStyle(FillStyle fillStyle);
}
