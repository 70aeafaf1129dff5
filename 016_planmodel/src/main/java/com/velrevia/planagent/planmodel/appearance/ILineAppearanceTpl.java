/*
 * Line template values that AppearanceTplApplier copies between templates, each one only when its
 * source hint is set and determined.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linestyles.LineStyle;

public interface ILineAppearanceTpl extends IAppearanceTpl {
	public void setLineStyle(LineStyle newLineStyle);

	public void setLineThickness(double newThickness);

	public void setLineColor(Color newLineColor);

	public void setCornerRadius(double newCornerRadius);

	/**
	 * AppearanceTplApplier calls this instead of setCornerRadius when the source reports an
	 * infinite radius.
	 */
	public void setCornerRadiusInfinity();	


	public LineStyle getLineStyle();

	public double getLineThickness();

	public Color getLineColor();

	public double getCornerRadius();
	
	public boolean getCornerRadiusInfinity();
}
