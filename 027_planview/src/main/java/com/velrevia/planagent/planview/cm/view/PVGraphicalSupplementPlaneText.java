/*
 * Adds a filled, outlined polygon behind the text of the base text supplement. The line and fill
 * appearance set here style that polygon. The base class's outline line appearance decides whether
 * the polygon is drawn: when that outline is visible, only the base drawing happens. The bounds
 * grow by this polygon's line.
 */
package com.velrevia.planagent.planview.cm.view;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;

public class PVGraphicalSupplementPlaneText extends PVGraphicalSupplementText {
	
	private LineAppearance lineAppearance;
	private FillAppearance fillAppearance;

	
	public void setLineAppearance(ILineAppearance lineAppearance) {
		this.lineAppearance = new LineAppearance(lineAppearance);
	}
	
	
	public void setFillAppearance(IFillAppearance fillAppearance) {
		this.fillAppearance = new FillAppearance(fillAppearance);
	}
	
	
	/**
	 * The base bounds are expanded by the style's width factor times the line thickness. For
	 * example, a factor of 1 and a thickness of 2 call expand with 2. Null bounds and a NONE style
	 * return the base bounds unchanged.
	 */
	public Rectangle getOuterBoundsWithoutChildren() {
		Rectangle bounds = super.getOuterBoundsWithoutChildren();
		LineStyle lineStyle = lineAppearance.getLineStyle();
		
		if (bounds != null && lineStyle != LineStyle.NONE) {
			bounds = bounds.expand(lineStyle.getWidthFactor() * lineAppearance.getLineThickness());
		}

		return bounds;
	}


	public void drawFigure(Device graphicsDevice) {

		LineAppearance txtLineAppearance = null;
	
		txtLineAppearance = super.getOutlineLineAppearance();	
	
		// A visible text outline from the base class takes over, and this class's own fill and
		// frame are skipped entirely.
		if (txtLineAppearance.getLineStyle() != LineStyle.NONE) {
			super.drawFigure(graphicsDevice);
		} else {
			// The polygon is built from the stored points with a corner radius of 0.
			Corners corners = new Corners(this.getPoints(), 0.0d);
			Polygon polygon = new Polygon(corners, true);
			
			Color lineColor = lineAppearance.getLineColor();
			LineStyle lineStyle = lineAppearance.getLineStyle();
			double lineWidth = lineAppearance.getLineThickness();
			
			FillStyle fillStyle = fillAppearance.getFillStyle();
			FillColor fillColor = fillAppearance.getFillColor();
	
			// The fill is drawn before the frame, and the text is drawn last, so the frame sits on
			// the fill and the text on both.
			if (fillStyle != FillStyle.NONE) {
				graphicsDevice.polygon(polygon, fillColor, fillStyle);
			}
	
			if (lineStyle != LineStyle.NONE) {
				graphicsDevice.polygon(polygon, lineWidth, lineColor, lineStyle);
			}
		
			super.drawFigure(graphicsDevice);
		}
	}

}
