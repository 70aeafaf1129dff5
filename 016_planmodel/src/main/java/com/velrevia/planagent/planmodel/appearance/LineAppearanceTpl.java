/*
 * Line appearance template that records which properties were given explicitly. Each property has
 * a hint that starts at 1; its setter stores the value and drops the hint to 0. applyTo hands the
 * template and a matching target to AppearanceTplApplier.line, and isEmpty stays true until some
 * hint has been dropped.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linestyles.LineStyle;

public class LineAppearanceTpl implements ILineAppearanceTpl {
	
	private LineStyle lineStyle;
	/**
	 * Each hint can also be changed directly through its public setter, apart from the value it
	 * belongs to.
	 */
	private int lineStyleTplHint = 1;
	
	private double lineThickness;
	private int lineThicknessTplHint = 1;
	
	private Color lineColor;
	private int lineColorTplHint = 1;
	
	private double cornerRadius;
	private int cornerRadiusTplHint = 1;
	private boolean cornerRadiusInfinity;
	

	public void setLineStyle(LineStyle lineStyle) {
		assert lineStyle != null;
		setLineStyleTplHint(0);
		this.lineStyle = lineStyle;
	}

	public void setLineThickness(double lineThickness) {
		assert lineThickness > -0.0000000001;
		setLineThicknessTplHint(0);
		this.lineThickness = lineThickness;
	}

	public void setLineColor(Color lineColor) {
		assert lineColor != null;
		setLineColorTplHint(0);
		// A new Color is built from the argument here, and another one in getLineColor, so the
		// caller and the template never hold the same stored object.
		this.lineColor = new Color(lineColor);
	}

	public void setCornerRadius(double cornerRadius) {
		assert cornerRadius > -0.0000000001;
		setCornerRadiusTplHint(0);
		this.cornerRadiusInfinity = false;
		this.cornerRadius = cornerRadius;
	}

	public void setCornerRadiusInfinity() {
		// Counts as setting the corner radius, so it clears the same hint as setCornerRadius.
		setCornerRadiusTplHint(0);
		this.cornerRadiusInfinity = true;
	}

	public LineStyle getLineStyle() {
		return lineStyle;
	}

	public double getLineThickness() {
		return lineThickness;
	}

	public Color getLineColor() {
		return new Color(lineColor);
	}

	public double getCornerRadius() {
		return cornerRadius;
	}
	
	public boolean getCornerRadiusInfinity() {
		return cornerRadiusInfinity;
	}

	public void setLineStyleTplHint(int lineStyleTplHint) {
		this.lineStyleTplHint = lineStyleTplHint;
	}

	public int getLineStyleTplHint() {
		return lineStyleTplHint;
	}

	public void setLineThicknessTplHint(int lineThicknessTplHint) {
		this.lineThicknessTplHint = lineThicknessTplHint;
	}

	public int getLineThicknessTplHint() {
		return lineThicknessTplHint;
	}

	public void setLineColorTplHint(int lineColorTplHint) {
		this.lineColorTplHint = lineColorTplHint;
	}

	public int getLineColorTplHint() {
		return lineColorTplHint;
	}

	public void setCornerRadiusTplHint(int cornerRadiusTplHint) {
		this.cornerRadiusTplHint = cornerRadiusTplHint;
	}

	public int getCornerRadiusTplHint() {
		return cornerRadiusTplHint;
	}
	
	/**
	 * A target that is not an ILineAppearance is left untouched and false is returned; otherwise
	 * the work is delegated and true is returned.
	 */
	public boolean applyTo(IAppearance object) {
		if (! (object instanceof ILineAppearance)) {
			return false;
		}
		
		ILineAppearance line = (ILineAppearance) object;
		AppearanceTplApplier.line(this, line);
		
		return true;
	}
	
	/**
	 * True only while all four hints are nonzero; for example, a fresh template is empty, and a
	 * single setLineThickness call makes it non-empty.
	 */
	public boolean isEmpty() {
		return (cornerRadiusTplHint != 0)
			&& (lineColorTplHint != 0)
			&& (lineThicknessTplHint != 0)
			&& (lineStyleTplHint != 0);
		
	}
	
}
