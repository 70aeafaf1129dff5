/*
 * Draws the active mark of a radio button as a filled rectangle centered in the bounds of the
 * supplement's points. The rectangle is RELATIVE_SIZE_IN_PERCENTAGE of the bounds in both width
 * and height. Outline and fill both use the line color, and only the fill style comes from the
 * fill appearance.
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

public class PVGraphicalSupplementGUIRadioButtonActive extends PVGraphicalSupplement {

	/**
	 * A plain factor, not a percentage: 0.5 makes the mark half as wide and half as high as the
	 * bounds.
	 */
	private final double RELATIVE_SIZE_IN_PERCENTAGE = 0.5;

	private GUILineAndFillSupplementAppearance symbolAppearance = new GUILineAndFillSupplementAppearance();
	
	

	public PVGraphicalSupplementGUIRadioButtonActive() {
	}

	
	public void setSymbolAppearance(GUILineAndFillSupplementAppearance symbolAppearance) {
		// Keeps a new appearance object built from the argument rather than the argument itself.
		this.symbolAppearance = new GUILineAndFillSupplementAppearance(symbolAppearance);
	}

	public void drawFigure(Device device) {
		assert this.symbolAppearance != null : "symbolAppearance is NULL";
		
		ILineAppearanceRO lineAppearance = this.symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null.";

		Color lineColor = lineAppearance.getLineColor();
		double lineThickness = lineAppearance.getLineThickness();
		LineStyle lineStyle = lineAppearance.getLineStyle();
		
		IFillAppearanceRO fillAppearance = this.symbolAppearance.getFillAppearanceRO();
		assert fillAppearance != null : "fillAppearance is null.";

		FillStyle fillStyle = fillAppearance.getFillStyle();
		// Fill takes the line color, so the mark appears solid in the outline color.
		FillColor fillColor = new FillColor(lineColor);
		

		Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";
		Point center = bounds.center();


		// Example: bounds 20 by 12 with the upper-left corner at the origin give w = 10, h = 6 and
		// center (10, 6). The upper-left corner is then (5, 3), and the mark spans x 5 to 15 and y
		// 3 to 9.
		double w = bounds.w() * this.RELATIVE_SIZE_IN_PERCENTAGE;
		double h = bounds.h() * this.RELATIVE_SIZE_IN_PERCENTAGE;

		
		double xCenter = center.x;
		double yCenter = center.y;
		
		double upperLeftX = xCenter - (w/2);
		double upperLeftY = yCenter - (h/2);
		

		// Corners run upper-left, lower-left, lower-right, upper-right, which closes the rectangle
		// as one polygon.
		Corners corners = new Corners();
		corners.add(new Corner(upperLeftX,upperLeftY));
		corners.add(new Corner(upperLeftX, (upperLeftY+h)));
		corners.add(new Corner(upperLeftX+w, (upperLeftY+h)));
		corners.add(new Corner(upperLeftX+w, upperLeftY));
		
		device.polygon(corners, fillColor, fillStyle, lineThickness, lineColor, lineStyle);
	}

	
	
	
	/**
	 * Outer bounds are measured from what drawFigure draws.
	 */
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
