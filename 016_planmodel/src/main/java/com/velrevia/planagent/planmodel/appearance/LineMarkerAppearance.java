/*
 * Mutable line-marker appearance storing style, size, outline color and fill color, which start
 * from the ILineMarkerAppearanceRO defaults. Both colors are split into int channel fields and
 * rebuilt as new Color or FillColor objects on each get. The copy constructor and
 * getAppearanceAsCopy go through setAppearanceFrom, which only acts on ILineMarkerAppearanceRO
 * sources.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;

public class LineMarkerAppearance implements ILineMarkerAppearance {

	/**
	 * Moves style, size, outline color and fill color from source to target through the target's
	 * setters, so any assertions in those setters apply.
	 */
	public static void copy(ILineMarkerAppearanceRO source, ILineMarkerAppearance target) {
		target.setLineMarkerStyle(source.getLineMarkerStyle());
		target.setLineMarkerSize(source.getLineMarkerSize());
		target.setLineMarkerColor(source.getLineMarkerColor());
		target.setLineMarkerFillColor(source.getLineMarkerFillColor());
	}

	private LineMarker lineMarker = DEFAULT_LINEMARKER;
	private double lineMarkerSize = DEFAULT_LINEMARKER_SIZE;
	private int lineMarkerColorRed = DEFAULT_LINEMARKER_COLOR_RED;
	private int lineMarkerColorGreen = DEFAULT_LINEMARKER_COLOR_GREEN;
	private int lineMarkerColorBlue = DEFAULT_LINEMARKER_COLOR_BLUE;
	private boolean lineMarkerColorTransparent = DEFAULT_LINEMARKER_COLOR_TRANSPARENT;
	private int lineMarkerFillColorRed = DEFAULT_LINEMARKER_FILLCOLOR_RED;
	private int lineMarkerFillColorGreen = DEFAULT_LINEMARKER_FILLCOLOR_GREEN;
	private int lineMarkerFillColorBlue = DEFAULT_LINEMARKER_FILLCOLOR_BLUE;
	private int lineMarkerFillColorAlpha = DEFAULT_LINEMARKER_FILLCOLOR_ALPHA;

	
	public LineMarkerAppearance() {
	}
	
	public LineMarkerAppearance(ILineMarkerAppearanceRO source) {
		setAppearanceFrom(source);
	}

	public double getLineMarkerSize() {
		return lineMarkerSize;
	}

	/**
	 * When the transparent flag is set, the stored channels are ignored and Color.TRANSPARENT is
	 * returned.
	 */
	public Color getLineMarkerColor() {
		if (lineMarkerColorTransparent) {
			return new Color(Color.TRANSPARENT);
		} else {
			return new Color(lineMarkerColorRed, lineMarkerColorGreen, lineMarkerColorBlue);
		}
	}

	public FillColor getLineMarkerFillColor() {
		return new FillColor(lineMarkerFillColorRed, lineMarkerFillColorGreen, lineMarkerFillColorBlue, lineMarkerFillColorAlpha);
	}

	public void setLineMarkerSize(double lineMarkerSize) {
		this.lineMarkerSize = lineMarkerSize;
	}

	public void setLineMarkerColor(Color color) {
		assert color != null;
		lineMarkerColorRed = color.r;
		lineMarkerColorGreen = color.g;
		lineMarkerColorBlue = color.b;
		lineMarkerColorTransparent = color.transparent;
	}

	/**
	 * Only the foreground channels and the foreground alpha are kept; for example, foreground (10,
	 * 20, 30) with alpha 128 comes back as FillColor(10, 20, 30, 128).
	 */
	public void setLineMarkerFillColor(FillColor color) {
		assert color != null;
		lineMarkerFillColorRed = color.foregroundColor.r;
		lineMarkerFillColorGreen = color.foregroundColor.g;
		lineMarkerFillColorBlue = color.foregroundColor.b;
		lineMarkerFillColorAlpha = color.foregroundAlpha;
	}

	public void setLineMarkerStyle(LineMarker lineMarkerStyle) {
		assert lineMarkerStyle != null;
		lineMarker = lineMarkerStyle;
	}

	public LineMarker getLineMarkerStyle() {
		return lineMarker;
	}
	
	public void setAppearanceFrom(IAppearanceRO appearance) {
		if (! (appearance instanceof ILineMarkerAppearanceRO)) {
			return;
		}
		
		ILineMarkerAppearanceRO marker = (ILineMarkerAppearanceRO) appearance;
		// Each property goes into its own fields, so the order of these calls does not change the
		// result.
		setLineMarkerColor(marker.getLineMarkerColor());
		setLineMarkerFillColor(marker.getLineMarkerFillColor());
		setLineMarkerSize(marker.getLineMarkerSize());
		setLineMarkerStyle(marker.getLineMarkerStyle());
	}

	/**
	 * The source passed to the copy constructor is this instance, so it always passes the
	 * instanceof check in setAppearanceFrom.
	 */
	public IAppearanceRO getAppearanceAsCopy() {
		return new LineMarkerAppearance(this);
	}

}
