/*
 * Draws a plus or minus sign centered in the bounding box of the supplement's points, sized to
 * half the box in each direction. drawFigure always draws the horizontal bar. It adds the vertical
 * bar only while the expanded flag is false, so the collapsed state shows plus and the expanded
 * state shows minus. setExpanded only records the flag, which takes effect on the next drawFigure
 * call. Only the line appearance supplies color, thickness and style.
 */
package com.velrevia.planagent.planview.gui.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

/**
 * This class draws an empty or expanded version (plus or minus figure)
 */
public class PVGraphicalSupplementGUIExpandIconGraphic extends PVGraphicalSupplement {

    /**
     * Fraction of the box each bar spans; a bounds width of 12 gives a horizontal bar 6 long.
     */
    private final double RELATIVE_SIZE_IN_PERCENTAGE = 0.5;

    private GUILineAndFillSupplementAppearance symbolAppearance;

    /**
     * Starts collapsed, so a new icon draws a plus until setExpanded(true) is called.
     */
    private boolean expandedState = false;

    public PVGraphicalSupplementGUIExpandIconGraphic() {
	super();

	this.symbolAppearance  = new GUILineAndFillSupplementAppearance();
    }


    public void setSymbolAppearance(GUILineAndFillSupplementAppearance symbolAppearance) {
	// Keeps a new object built from the argument, not the argument itself.
	this.symbolAppearance  = new GUILineAndFillSupplementAppearance(symbolAppearance);
    }

    public void drawFigure(Device device) {

	assert this.symbolAppearance != null : "symbolAppearance is NULL";

	ILineAppearanceRO lineAppearance = this.symbolAppearance.getLineAppearanceRO();
	assert lineAppearance != null : "lineAppearance is null.";
	Color lineColor = lineAppearance.getLineColor();
	double thickness = lineAppearance.getLineThickness();
	LineStyle lineStyle = lineAppearance.getLineStyle();

	IFillAppearanceRO fillAppearance = this.symbolAppearance.getFillAppearanceRO();
	assert fillAppearance != null : "fillAppearance is null.";

	Rectangle bounds = this.getPoints().getBounds();
	assert bounds != null  : "bounds is NULL.";

	Point    center = bounds.center();
	// Half-lengths are measured from the center; for width 12 and height 8, halfWidth = 12 * 0.5 /
	// 2 = 3 and halfHeight = 8 * 0.5 / 2 = 2.
	double   halfWidth  = (bounds.w() * RELATIVE_SIZE_IN_PERCENTAGE) / 2;
	double   halfHeight = (bounds.h() * RELATIVE_SIZE_IN_PERCENTAGE) / 2;

	Corners corners = new Corners();
	// The horizontal bar is drawn in both states and forms the minus on its own.
	corners.add(new Corner(center.x - halfWidth, center.y, 0));
	corners.add(new Corner(center.x + halfWidth, center.y, 0));
	device.polyline(corners, thickness, lineColor, lineStyle);

	// The vertical bar is added only when collapsed, turning the minus into a plus.
	if (!this.expandedState) {
	    corners = new Corners();
	    corners.add(new Corner(center.x, center.y - halfHeight, 0));
	    corners.add(new Corner(center.x, center.y + halfHeight, 0));
	    device.polyline(corners, thickness, lineColor, lineStyle);
	}

    }

    public Rectangle getOuterBoundsWithoutChildren() {
	return getOuterBoundsWithoutChildrenByDrawing();
    }

    /**
     * Only stores the flag; the change shows when drawFigure next runs.
     */
    public void setExpanded(boolean expandedState) {
	this.expandedState = expandedState;
    }
}
