/*
 * Draws the right-hand part of a drop-down field: a triangle pointing toward the lower edge, and a
 * vertical separator line to its left. Both shapes are anchored to the right edge of the bounding
 * box of the supplement's points. They are sized from its height only, so a wider box only moves
 * them further from the left edge. setSymbolAppearance stores a new object built from the
 * argument; until then a default appearance supplies the colors and styles.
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

public class PVGraphicalSupplementGUIDropDownGraphic extends PVGraphicalSupplement {

    private GUILineAndFillSupplementAppearance symbolAppearance;


    public PVGraphicalSupplementGUIDropDownGraphic() {
	super();

	this.symbolAppearance  = new GUILineAndFillSupplementAppearance();
    }

    public void setSymbolAppearance(GUILineAndFillSupplementAppearance symbolAppearance) {
	// Stores a newly built appearance instead of the caller's reference.
	this.symbolAppearance  = new GUILineAndFillSupplementAppearance(symbolAppearance);
    }

    public void drawFigure(Device device) {

	assert this.symbolAppearance != null : "symbolAppearance is NULL";

	IFillAppearanceRO fillAppearance = this.symbolAppearance.getFillAppearanceRO();
	assert fillAppearance != null : "fillAppearance is null.";
	FillStyle fillStyle = fillAppearance.getFillStyle();
	FillColor fillColor = fillAppearance.getFillColor();

	ILineAppearanceRO lineAppearance = this.symbolAppearance.getLineAppearanceRO();
	assert lineAppearance != null : "lineAppearance is null.";
	Color lineColor = lineAppearance.getLineColor();
	double thickness = lineAppearance.getLineThickness();
	LineStyle lineStyle = lineAppearance.getLineStyle();

	Rectangle bounds = this.getPoints().getBounds();
	assert bounds != null  : "bounds is NULL.";


	// Only the height sizes the glyph; width never enters the arithmetic below.
	double   height = bounds.h();

	Point ul = bounds.upperLeft;
	Point lr = bounds.lowerRight;

	Corners corners = new Corners();
	// Triangle corners for height 20: (lr.x-4, ul.y+8), (lr.x-10, ul.y+14), (lr.x-16, ul.y+8), so
	// the tip sits at 70 percent of the height and centered 10 units left of the right edge.
	corners.add(new Corner(lr.x - height * 0.2,  ul.y + height * 0.4, 0));
	corners.add(new Corner(lr.x - height * 0.5,  ul.y + height * 0.7, 0));
	corners.add(new Corner(lr.x - height * 0.8,  ul.y + height * 0.4, 0));
	// Unlike the check mark, the triangle uses the appearance's own fill color together with its
	// fill style.
	device.polygon(corners, fillColor, fillStyle, thickness, lineColor, lineStyle);

	corners = new Corners();
	// The separator sits one height left of the right edge and spans the full box height, marking
	// off a square button area; for height 20 it is drawn at lr.x-20.
	corners.add(new Corner(lr.x - height,  ul.y, 0));
	corners.add(new Corner(lr.x - height,  lr.y, 0));
	// A polyline with two corners gives a single straight stroke with no fill.
	device.polyline(corners, thickness, lineColor, lineStyle);
    }

    /**
     * Outer bounds come from the inherited method that measures what is drawn.
     */
    public Rectangle getOuterBoundsWithoutChildren() {
	return getOuterBoundsWithoutChildrenByDrawing();
    }
}
