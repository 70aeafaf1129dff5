/*
 * Draws window decoration inside the points' bounds: a title separator TITLE_HEIGHT below the top
 * edge and up to three square title buttons in the title band. drawFigure places the close, max
 * and min buttons from right to left and hands each square to a static helper. Each helper draws a
 * divider on the square's left edge, then its symbol inset by a fraction of the square's size.
 * Nothing is filled.
 */
package com.velrevia.planagent.planview.gui.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

/*
 * Draws a window with title and buttons for closing and resizing the window.
 *     
 * x----------------------|---|---|---|
 * |       window         | m | w | x |
 * |                      |___|___|___|
 * |
 * |
 * |
 * |
 * |_________________________________ 
 * 
 * x= close button
 * w= max button
 * m= min button 
 */
public class PVGraphicalSupplementGUIWindowGraphic extends PVGraphicalSupplement {

	private GUILineAndFillSupplementAppearance symbolAppearance = new GUILineAndFillSupplementAppearance();
	
	/**
	 * Height of the title band, and also the side length of each title button square.
	 */
	private final static double TITLE_HEIGHT = 7.5;

	public PVGraphicalSupplementGUIWindowGraphic() {
	}

	
	public void setSymbolAppearance(GUILineAndFillSupplementAppearance symbolAppearance) {
		// Keeps a new appearance object built from the argument rather than the argument itself.
		this.symbolAppearance = new GUILineAndFillSupplementAppearance(symbolAppearance);
	}

	public void drawFigure(Device device) {
		
		assert this.symbolAppearance != null : "symbolAppearance is NULL";
		
		IFillAppearanceRO fillAppearance = this.symbolAppearance.getFillAppearanceRO();
		assert fillAppearance != null : "fillAppearance is null.";
		
		ILineAppearanceRO lineAppearance = this.symbolAppearance.getLineAppearanceRO();
		assert lineAppearance != null : "lineAppearance is null.";
		Color lineColor = lineAppearance.getLineColor();
		double lineThickness = lineAppearance.getLineThickness();
		LineStyle lineStyle = lineAppearance.getLineStyle();
		

		Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";

		Point upperLeft = bounds.upperLeft;
		Point lowerRight = bounds.lowerRight;

		// Draw the Title line
		if(bounds.h() > TITLE_HEIGHT) {
			Corners corners = new Corners();
			corners.add(new Corner(upperLeft.x, upperLeft.y + TITLE_HEIGHT, 0.0));
			corners.add(new Corner(lowerRight.x, upperLeft.y + TITLE_HEIGHT, 0.0));
			device.polyline(corners, lineThickness, lineColor, lineStyle);

			
			// Draw Title buttons
			
			Rectangle buttonBounds = new Rectangle(lowerRight.x - TITLE_HEIGHT, upperLeft.y, lowerRight.x, upperLeft.y + TITLE_HEIGHT);

			// A button is drawn only if its square starts strictly right of the window's left
			// edge; the square then shifts one TITLE_HEIGHT left. For width 20 and TITLE_HEIGHT
			// 7.5, close starts at 12.5 and max at 5, and both are drawn. Min would start at -2.5
			// and is skipped.
			if(buttonBounds.upperLeft.x > upperLeft.x ){
				drawCloseButton(buttonBounds, device, lineThickness, lineColor, lineStyle);
				buttonBounds = buttonBounds.move(new GeoVector(-TITLE_HEIGHT, 0));
			}

			if(buttonBounds.upperLeft.x > upperLeft.x ){
				drawMaxButton(buttonBounds, device, lineThickness, lineColor, lineStyle);
				buttonBounds = buttonBounds.move(new GeoVector(-TITLE_HEIGHT, 0));
			}

			if(buttonBounds.upperLeft.x > upperLeft.x ){
				drawMinButton(buttonBounds, device, lineThickness, lineColor, lineStyle);
			}
		}
	}
	
	
	/**
	 * Draws the left divider, then an X made of the two diagonals of the square inset by 20% on
	 * each side. For a 7.5 square the inset is 1.5.
	 */
	private static void drawCloseButton(Rectangle bounds, Device device, double lineThickness, Color lineColor, LineStyle lineStyle){
		double BORDER = 0.2;
		
		double w = bounds.w();
		double h = bounds.h();

		Corners corners = new Corners();
		corners.add(new Corner(bounds.upperLeft.x , bounds.upperLeft.y , 0.0));
		corners.add(new Corner(bounds.upperLeft.x , bounds.lowerRight.y, 0.0));
		device.polyline(corners, lineThickness, lineColor, lineStyle);

		corners = new Corners();
		corners.add(new Corner(bounds.upperLeft.x + w * BORDER , bounds.upperLeft.y  + h * BORDER, 0.0));
		corners.add(new Corner(bounds.lowerRight.x - w * BORDER, bounds.lowerRight.y - h * BORDER, 0.0));
		device.polyline(corners, lineThickness, lineColor, lineStyle);
		
		corners = new Corners();
		corners.add(new Corner(bounds.lowerRight.x - w * BORDER, bounds.upperLeft.y  + h * BORDER, 0.0));
		corners.add(new Corner(bounds.upperLeft.x + w * BORDER , bounds.lowerRight.y - h * BORDER, 0.0));
		device.polyline(corners, lineThickness, lineColor, lineStyle);
	}
	
	private static void drawMaxButton(Rectangle bounds, Device device, double lineThickness, Color lineColor, LineStyle lineStyle){
		double BORDER = 0.2;
		
		double w = bounds.w();
		double h = bounds.h();

		Corners corners = new Corners();
		corners.add(new Corner(bounds.upperLeft.x , bounds.upperLeft.y , 0.0));
		corners.add(new Corner(bounds.upperLeft.x , bounds.lowerRight.y, 0.0));
		device.polyline(corners, lineThickness, lineColor, lineStyle);
		
		corners = new Corners();
		// The inner rectangle is inset 20% horizontally and 24% vertically (1.2 × 0.2). For a 7.5
		// square that is 1.5 and 1.8, so it is slightly wider than tall.
		corners.add(new Corner(bounds.upperLeft.x + w * BORDER , bounds.upperLeft.y  + h * 1.2 * BORDER, 0.0));
		corners.add(new Corner(bounds.lowerRight.x - w * BORDER, bounds.upperLeft.y  + h * 1.2 * BORDER, 0.0));
		corners.add(new Corner(bounds.lowerRight.x - w * BORDER, bounds.lowerRight.y  - h * 1.2 * BORDER, 0.0));
		corners.add(new Corner(bounds.upperLeft.x + w * BORDER, bounds.lowerRight.y  - h * 1.2 * BORDER, 0.0));
		
		// This polygon overload takes only line settings, so the rectangle is drawn as an outline.
		device.polygon(corners, lineThickness, lineColor, lineStyle);
	}
	
	private static void drawMinButton(Rectangle bounds, Device device, double lineThickness, Color lineColor, LineStyle lineStyle){
		double BORDER = 0.2;
		
		double w = bounds.w();
		double h = bounds.h();
		
		Corners corners = new Corners();
		corners.add(new Corner(bounds.upperLeft.x , bounds.upperLeft.y , 0.0));
		corners.add(new Corner(bounds.upperLeft.x , bounds.lowerRight.y, 0.0));
		device.polyline(corners, lineThickness, lineColor, lineStyle);
	
		corners = new Corners();
		// Two corners at the same height, 20% above the bottom edge and inset 20% on both sides,
		// form a short bar near the bottom.
		corners.add(new Corner(bounds.lowerRight.x - w * BORDER, bounds.lowerRight.y - h * BORDER, 0.0));
		corners.add(new Corner(bounds.upperLeft.x + w * BORDER , bounds.lowerRight.y - h * BORDER, 0.0));
		device.polygon(corners, lineThickness, lineColor, lineStyle);
	}
	
	
	/**
	 * Outer bounds are measured from what drawFigure draws.
	 */
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
