/*
 * Draws a progress-bar symbol inside the bounds of the supplement's points: a row of solid bars
 * covering roughly the first third of the long side. drawFigure reads line and fill settings from
 * its own appearance object and lays the bars out as if the bar were horizontal. When the bounds
 * are taller than wide, it measures the points turned 90 degrees around the center and turns each
 * bar by 90 degrees around that center before drawing. Outer bounds are measured from the drawing
 * itself.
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

public class PVGraphicalSupplementGUIProgressBarGraphic extends PVGraphicalSupplement {

	private GUILineAndFillSupplementAppearance symbolAppearance = new GUILineAndFillSupplementAppearance();
	
	
	private final static double SINGLE_BAR_WIDTH = 1.5;
	private final static double SINGLE_BAR_INTERSPACE = 1;
	private final static double SINGLE_BAR_BORDER_DISTANCE = 1;

	public PVGraphicalSupplementGUIProgressBarGraphic() {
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
		// The bars are filled with the line color; only the fill style is taken from the fill
		// appearance.
		FillColor fillColor = new FillColor(lineColor);
		

		Rectangle bounds = this.getPoints().getBounds();
		
		assert bounds != null : "bounds is NULL.";
		
		Point center = bounds.center();
		boolean isHorizontalProgressBar = true;
		// Portrait bounds are measured on points turned 90 degrees, so w is the long side: bounds
		// 10 wide and 40 tall become 40 by 10.
		if(bounds.w() < bounds.h()){
			isHorizontalProgressBar = false;
			bounds = this.getPoints().turnPoints(center, 90).getBounds();
		}
		

		double w = bounds.w();

		Point upperLeft = bounds.upperLeft;
		Point lowerRight = bounds.lowerRight;
		
		double x = upperLeft.x + SINGLE_BAR_BORDER_DISTANCE;
		double y1 = upperLeft.y + SINGLE_BAR_BORDER_DISTANCE;
		double y2 = lowerRight.y - SINGLE_BAR_BORDER_DISTANCE;
		
		// The limit is one third of w measured from the inset start. For w = 30 the limit is x0 +
		// 9.9, and each bar uses 2.5 units (1.5 bar plus 1 gap). Bars start at x0, x0+2.5, x0+5
		// and x0+7.5, which gives four bars. The last one ends at x0+9, and the next start, x0+10,
		// stops the loop.
		double maxProgressBarX = x + w * 0.33;
		
		while(x < maxProgressBarX){
			Corners corners = new Corners();
			corners.add(new Corner(x,y1,0.0));
			corners.add(new Corner(x,y2,0.0));
			x += SINGLE_BAR_WIDTH;
			corners.add(new Corner(x,y2,0.0));
			corners.add(new Corner(x,y1,0.0));
			
			x += SINGLE_BAR_INTERSPACE;
			// x already points past the gap here, so the next loop check tests the start of the
			// following bar.
			device.polygon(isHorizontalProgressBar ? corners : corners.turnCorners(center, 90), fillColor, fillStyle, lineThickness, lineColor, lineStyle);
		}
	}

	
	

	
	
	
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
