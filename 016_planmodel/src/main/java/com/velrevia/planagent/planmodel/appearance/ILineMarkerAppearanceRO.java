/*
 * Read-only view of how a line marker is drawn: its style, size, outline color and fill color. It
 * also holds the default values that LineMarkerAppearance puts in its fields when it is created
 * with the no-argument constructor, so changing a constant here changes those new instances.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;

public interface ILineMarkerAppearanceRO extends IAppearanceRO {
	public static final LineMarker DEFAULT_LINEMARKER = LineMarker.NONE;
	/**
	 * Computed once, when the interface is initialised, from the name of LineMarker.NONE.
	 */
	public static final String DEFAULT_LINEMARKER_STYLENAME = DEFAULT_LINEMARKER.getName();
	public static final double DEFAULT_LINEMARKER_SIZE = 0.75;
	public static final int DEFAULT_LINEMARKER_COLOR_RED = 0;
	public static final int DEFAULT_LINEMARKER_COLOR_GREEN = 0;
	public static final int DEFAULT_LINEMARKER_COLOR_BLUE = 0;
	public static final boolean DEFAULT_LINEMARKER_COLOR_TRANSPARENT = false;
	/**
	 * Fill defaults are 255 in each channel and in alpha, unlike the outline color defaults of 0.
	 */
	public static final int DEFAULT_LINEMARKER_FILLCOLOR_RED = 0xFF;
	public static final int DEFAULT_LINEMARKER_FILLCOLOR_GREEN = 0xFF;
	public static final int DEFAULT_LINEMARKER_FILLCOLOR_BLUE = 0xFF;
	public static final int DEFAULT_LINEMARKER_FILLCOLOR_ALPHA = 0xFF;
	
	public abstract LineMarker getLineMarkerStyle();
	public abstract double getLineMarkerSize();
	public abstract Color getLineMarkerColor();
	public abstract FillColor getLineMarkerFillColor();
	
}
