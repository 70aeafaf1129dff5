/*
 * Mutable line appearance holding style, thickness, color and corner radius. The color is kept as
 * separate red, green, blue and transparent fields, so no Color object from a caller is kept, and
 * each getLineColor call builds a new one. The copy constructor and getAppearanceAsCopy both go
 * through setAppearanceFrom, which returns without changes for any source that is not an
 * ILineAppearanceRO.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linestyles.LineStyle;

public class LineAppearance implements ILineAppearance {

	
	/**
	 * Passes each property through the target's setters. When the source radius is infinite, only
	 * the flag is set, and the target keeps its own radius value.
	 */
	public static void copy(ILineAppearanceRO source, ILineAppearance target) {
		target.setLineStyle(source.getLineStyle());
		target.setLineThickness(source.getLineThickness());
		target.setLineColor(source.getLineColor());
		if(source.getCornerRadiusInfinity()) {
			target.setCornerRadiusInfinity();
		} else {
			target.setCornerRadius(source.getCornerRadius());
		}
	}

	
	private LineStyle lineStyle = DEFAULT_LINESTYLE;
	private double lineThickness = 0.35277777777777775;
	private int lineColorRed = 0;
	private int lineColorGreen = 0;
	private int lineColorBlue = 0;
	private boolean lineColorTransparent = false;
	private double cornerRadius = 0.0;
	private boolean cornerRadiusInfinity = false;


	public LineAppearance() {
	}

	public LineAppearance(ILineAppearanceRO source) {
		setAppearanceFrom(source);
	}
	
	public LineAppearance(Color color, LineStyle lineStyle, double lineWidth) {
		setLineColor(color);
		setLineStyle(lineStyle);
		setLineThickness(lineWidth);
	}

	public double getLineThickness() {
		return lineThickness;
	}

	/**
	 * When the transparent flag is set, the stored channels are ignored; for example, storing
	 * (255, 0, 0) with transparent true yields Color.TRANSPARENT, not red.
	 */
	public Color getLineColor() {
		if (lineColorTransparent) {
			return new Color(Color.TRANSPARENT);
		} else {
			return new Color(lineColorRed, lineColorGreen, lineColorBlue);
		}
	}

	public double getCornerRadius() {
		return cornerRadius;
	}
	
	public boolean getCornerRadiusInfinity() {
		return cornerRadiusInfinity;
	}

	public void setLineThickness(double lineThickness) {
		// The tolerance accepts zero and tiny negative rounding results; like every assert, it is
		// checked only when assertions are enabled.
		assert lineThickness > -0.0000000001;
		this.lineThickness = lineThickness;
	}

	public void setLineColor(Color lineColor) {
		assert lineColor != null;
		lineColorRed = lineColor.r;
		lineColorGreen = lineColor.g;
		lineColorBlue = lineColor.b;
		lineColorTransparent = lineColor.transparent;
	}

	public void setCornerRadius(double cornerRadius) {
		assert cornerRadius > -0.0000000001;
		this.cornerRadiusInfinity = false;
		this.cornerRadius = cornerRadius;
	}

	/**
	 * Leaves cornerRadius as it is, so getCornerRadius still returns the last finite value that
	 * was set.
	 */
	public void setCornerRadiusInfinity() {
		this.cornerRadiusInfinity = true;
	}

	public void setLineStyle(LineStyle lineStyle) {
		assert lineStyle != null;
		this.lineStyle = lineStyle;
	}

	public LineStyle getLineStyle() {
		return lineStyle;
	}
	
	public void setAppearanceFrom(IAppearanceRO appearance) {
		if (! (appearance instanceof ILineAppearanceRO)) {
			return;
		}
		
		ILineAppearanceRO line = (ILineAppearanceRO) appearance;
		// Order matters: setCornerRadius clears the infinity flag, so the flag is restored
		// afterwards. For a source with radius 2.0 and infinity true, the result is radius 2.0
		// with infinity true.
		setCornerRadius(line.getCornerRadius());
		if(line.getCornerRadiusInfinity()) setCornerRadiusInfinity();
		setLineColor(line.getLineColor());
		setLineStyle(line.getLineStyle());
		setLineThickness(line.getLineThickness());
	}
	
	/**
	 * Goes through the copy constructor, whose source always passes the instanceof check in
	 * setAppearanceFrom.
	 */
	public IAppearanceRO getAppearanceAsCopy() {
		return new LineAppearance(this);
	}
	



}
