/*
 * Draws a check mark into the supplement's bounds. drawFigure shrinks the bounding box of the
 * supplement's points to 70 percent around its center. It places six corners at fixed fractions of
 * that smaller box and draws them as one polygon. Both outline and fill use the line color, while
 * the fill appearance provides only the fill style. setSymbolAppearance stores a new object built
 * from the argument; until it is first called, a default-constructed appearance is drawn.
 */
package com.velrevia.planagent.planview.gui.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementGUICheckBoxActive extends PVGraphicalSupplement {

    /**
     * Scale factor applied to both width and height; a 20 by 10 bounds box gives a 14 by 7 mark.
     */
    private final double RELATIVE_SIZE_IN_PERCENTAGE = 0.7;

    private GUILineAndFillSupplementAppearance symbolAppearance;


    public PVGraphicalSupplementGUICheckBoxActive() {
	super();

	this.symbolAppearance  = new GUILineAndFillSupplementAppearance();
    }


    public void setSymbolAppearance(GUILineAndFillSupplementAppearance symbolAppearance) {
	// A new object is stored rather than the caller's reference.
	this.symbolAppearance  = new GUILineAndFillSupplementAppearance(symbolAppearance);
    }

    public void drawFigure(Device device) {

	assert this.symbolAppearance != null : "symbolAppearance is NULL";

	IFillAppearanceRO fillAppearance = this.symbolAppearance.getFillAppearanceRO();
	assert fillAppearance != null : "fillAppearance is null.";
	FillStyle fillStyle = fillAppearance.getFillStyle();

	ILineAppearanceRO lineAppearance = this.symbolAppearance.getLineAppearanceRO();
	assert lineAppearance != null : "lineAppearance is null.";
	Color lineColor = lineAppearance.getLineColor();
	double thickness = lineAppearance.getLineThickness();
	LineStyle lineStyle = lineAppearance.getLineStyle();

	// The mark is placed from the bounding box of the supplement's points, not from the points
	// themselves.
	Rectangle bounds = this.getPoints().getBounds();
	assert bounds != null  : "bounds is NULL.";
	Point    center = bounds.center();
	double   width  = bounds.w() * RELATIVE_SIZE_IN_PERCENTAGE;
	double   height = bounds.h() * RELATIVE_SIZE_IN_PERCENTAGE;
	// left and upper give the corner of the scaled box; with center (10, 5) and width 14, left =
	// 10 - 7 = 3, and with height 7, upper = 5 - 3.5 = 1.5.
	double   left   = center.x - (width * 0.5);
	double   upper  = center.y - (height * 0.5);

	Corners corners = new Corners();
	// Corners as fractions of the scaled box (x, y from left/upper): (0.5, 1), (1, 0.1), (0.85,
	// 0), (0.45, 0.7), (0.13, 0.47), (0, 0.63), tracing the long stroke up to the right and the
	// short stroke back down.
	corners.add(new Corner(left + (width * 0.5), upper + height, 0));
	corners.add(new Corner(left + width, upper + (height * 0.1), 0));
	corners.add(new Corner(left + (width * 0.85), upper, 0));
	corners.add(new Corner(left + (width * 0.45), upper + (height * 0.7), 0));
	corners.add(new Corner(left + (width * 0.13), upper + (height * 0.47), 0));
	corners.add(new Corner(left, upper + (height * 0.63), 0));

	// The fill is passed as a FillColor built from the line color, so the mark is drawn in one
	// color.
	device.polygon( corners, new FillColor(lineColor), fillStyle, thickness, lineColor, lineStyle);
    }

    /**
     * Outer bounds are derived by the inherited drawing-based method, which covers the scaled
     * mark.
     */
    public Rectangle getOuterBoundsWithoutChildren() {
	return getOuterBoundsWithoutChildrenByDrawing();
    }
}
