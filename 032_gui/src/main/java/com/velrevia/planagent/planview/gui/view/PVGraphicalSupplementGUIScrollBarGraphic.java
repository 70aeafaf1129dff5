/*
 * Draws a scroll-bar symbol: two triangular arrow buttons at the ends, a separator line near each
 * end, and a slider band with three grip lines. All geometry is computed with the bar running
 * along y, with w as its width and h as its length, and every size is a fraction of w. When the
 * bounds are wider than tall, the points are measured turned 90 degrees around the center, and
 * each shape is turned 90 degrees around that center before drawing. Fill color and style both
 * come from the fill appearance.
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

/*
 * Draws a ScrollBar either horizontal or vertical depending on bounds
 * 
 * ---                                              +^
 * \/ |                                             | |
 * | |                                             | |
 * | |                                             +-+
 * | |        ==========+ pointsWH.lowerRight       | |
 * | |          =====                               | |
 * | |           == == +slider.uL      pointsWH.uL  | |
 * | |                 | slider.lR                  | |
 * | |                 =slider.symbol               | |
 * | |                +     +slotBtn.uL & lR        +-+
 * | |  pointsWH.uL+ == == +                        | |
 * | |           =====                              | |
 * | |        ==========+                           +v
 * ___                                             ========
 * Point     *Lines*  Bounds    Slot  Slot-Button    Slider
 * WH = width-height
 */
public class PVGraphicalSupplementGUIScrollBarGraphic extends PVGraphicalSupplement {

	private GUILineAndFillSupplementAppearance symbolAppearance = new GUILineAndFillSupplementAppearance();
	

	public PVGraphicalSupplementGUIScrollBarGraphic() {
	}

	
	public void setSymbolAppearance(GUILineAndFillSupplementAppearance symbolAppearance) {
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
		FillColor fillColor = fillAppearance.getFillColor();

		Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";
		Point center = bounds.center();


		boolean drawScrollbarHorizontal = true;
		// Wider-than-tall bounds clear the flag and are recomputed from points turned 90 degrees,
		// so h is always the long side in the code below.
		if(bounds.w() > bounds.h()){
			drawScrollbarHorizontal = false;
			bounds = this.getPoints().turnPoints(center, 90).getBounds();
		}
		
		
		double w = bounds.w();
		double h = bounds.h();

		Point p1 = bounds.upperLeft;
		Point p4 = bounds.lowerRight;
		
		
		
		// Draw Button 1
		Corners corners = new Corners();
		// Triangle with its base at p1.y + 0.7w and its apex at p1.y + 0.3w, pointing toward the
		// top end. For w = 10 the base runs from center.x - 3 to center.x + 3 at p1.y + 7, with
		// the apex at p1.y + 3.
		corners.add(new Corner(center.x - w * 0.3, p1.y + w * 0.7, 0.0));
		corners.add(new Corner(center.x            , p1.y + w * 0.3, 0.0));
		corners.add(new Corner(center.x + w * 0.3, p1.y + w * 0.7, 0.0));
		device.polygon(drawScrollbarHorizontal ? corners : corners.turnCorners(center, 90), fillColor, fillStyle, lineThickness, lineColor, lineStyle);
	
		// Draw Button 2
		corners = new Corners();
		// Mirror of the first button: the base is 0.7w above the bottom and the apex is 0.3w above
		// it, so it points toward the bottom end.
		corners.add(new Corner(center.x - w * 0.3, p4.y - w * 0.7, 0.0));
		corners.add(new Corner(center.x            , p4.y - w * 0.3, 0.0));
		corners.add(new Corner(center.x + w * 0.3, p4.y - w * 0.7, 0.0));
		device.polygon(drawScrollbarHorizontal ? corners : corners.turnCorners(center, 90), fillColor, fillStyle, lineThickness, lineColor, lineStyle);


		// Draw the middle line
		if(h >= w * 2) {
			corners = new Corners();
			corners.add(new Corner(p1.x    , p1.y + w, 0.0));
			corners.add(new Corner(p1.x + w, p1.y + w, 0.0));
			device.polyline(drawScrollbarHorizontal ? corners : corners.turnCorners(center, 90), lineThickness, lineColor, lineStyle);
	
			corners = new Corners();
			corners.add(new Corner(p1.x    , p4.y - w, 0.0));
			corners.add(new Corner(p1.x + w, p4.y - w, 0.0));
			device.polyline(drawScrollbarHorizontal ? corners : corners.turnCorners(center, 90), lineThickness, lineColor, lineStyle);
		}
		
		
		// Draw the Slider
		double sliderUpperLeftEdge = p1.y + w*1.5;
		double sliderLowerEdge = p1.y + h*0.5;
		double sliderHeight = sliderLowerEdge - sliderUpperLeftEdge;
		if(sliderLowerEdge > sliderUpperLeftEdge){
			corners = new Corners();
			corners.add(new Corner(p1.x    , sliderUpperLeftEdge, 0.0));
			corners.add(new Corner(p1.x + w, sliderUpperLeftEdge, 0.0));
			device.polyline(drawScrollbarHorizontal ? corners : corners.turnCorners(center, 90), lineThickness, lineColor, lineStyle);
	
			corners = new Corners();
			corners.add(new Corner(p1.x    , sliderLowerEdge, 0.0));
			corners.add(new Corner(p1.x + w, sliderLowerEdge, 0.0));
			device.polyline(drawScrollbarHorizontal ? corners : corners.turnCorners(center, 90), lineThickness, lineColor, lineStyle);


			// Grip lines need a slider taller than 0.3w. There are three lines across the middle
			// 60% of the width, at the slider center and 0.1w above and below it. For w = 10 the
			// threshold is 3 and the lines are 1 unit apart.
			if(sliderHeight > 3 * w * 0.1) {
				// Draw slider symbol
				double sliderCenter = (sliderUpperLeftEdge + sliderLowerEdge) * 0.5;
				corners = new Corners();
				corners.add(new Corner(p1.x + w*0.2, sliderCenter, 0.0));
				corners.add(new Corner(p1.x + w*0.8, sliderCenter, 0.0));
				device.polyline(drawScrollbarHorizontal ? corners : corners.turnCorners(center, 90), lineThickness, lineColor, lineStyle);
		
				corners = new Corners();
				corners.add(new Corner(p1.x + w*0.2, sliderCenter + w*0.1, 0.0));
				corners.add(new Corner(p1.x + w*0.8, sliderCenter + w*0.1, 0.0));
				device.polyline(drawScrollbarHorizontal ? corners : corners.turnCorners(center, 90), lineThickness, lineColor, lineStyle);
		
				corners = new Corners();
				corners.add(new Corner(p1.x + w*0.2, sliderCenter - w*0.1, 0.0));
				corners.add(new Corner(p1.x + w*0.8, sliderCenter - w*0.1, 0.0));
				device.polyline(drawScrollbarHorizontal ? corners : corners.turnCorners(center, 90), lineThickness, lineColor, lineStyle);
			}
		}
	}
	
	/**
	 * Outer bounds are measured from what drawFigure draws.
	 */
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
