/*
 * Visual settings for highlighting a plan element: fill, line and corona colors with their
 * opacity, weight and width, plus a guideline switch.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.graphics.Color;

public interface IHighlightHint {
	Color getFillColor();
	double getFillOpacity();
	Color getLineColor();
	double getColorWeight();
	Color getCoronaColor();
	double getCoronaWidth();
	boolean showGuidelines();
}
