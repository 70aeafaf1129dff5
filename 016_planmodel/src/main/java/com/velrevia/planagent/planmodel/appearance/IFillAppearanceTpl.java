/*
 * Fill template values read and written by AppearanceTplApplier; in FillAppearanceTpl, each setter
 * also marks that value's hint as determined.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;

public interface IFillAppearanceTpl extends IAppearanceTpl {
	public void setFillColor(FillColor newFillColor);

	public void setFillStyle(FillStyle newFillStyle);

	public FillColor getFillColor();

	public FillStyle getFillStyle();

}
