/*
 * Draws table column borders at half the configured line thickness. The lines are spaced
 * COLUMN_HEIGHT apart from the top of the points' bounds and span the full width. The count of
 * lines depends only on the bounds height, and nothing is filled.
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

/*
 * Draws a Table column indicator as horizontal lines in fixed distances.
 */
public class PVGraphicalSupplementGUITableColumnGraphic extends PVGraphicalSupplement {

	private GUILineAndFillSupplementAppearance symbolAppearance = new GUILineAndFillSupplementAppearance();
	
	/**
	 * Distance between consecutive lines, and from the top edge to the first line.
	 */
	private final static double COLUMN_HEIGHT = 7.5;

	public PVGraphicalSupplementGUITableColumnGraphic() {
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
		// Halved so the column lines come out thinner than the configured outline.
		double lineThickness = lineAppearance.getLineThickness() * 0.5;
		LineStyle lineStyle = lineAppearance.getLineStyle();
		

		Rectangle bounds = this.getPoints().getBounds();
		assert bounds != null : "bounds is NULL.";

		Point upperLeft = bounds.upperLeft;
		Point lowerRight = bounds.lowerRight;

		// Draw the column-lines
		double nextColumnBorder = upperLeft.y + COLUMN_HEIGHT;
		// Only lines strictly above the bottom edge are drawn. With top 0 and bottom 30, lines
		// fall at 7.5, 15 and 22.5, and 30 is skipped. Bounds no taller than 7.5 produce no lines.
		while(nextColumnBorder < lowerRight.y){
			Corners corners = new Corners();
			corners.add(new Corner(upperLeft.x, nextColumnBorder, 0.0));
			corners.add(new Corner(lowerRight.x, nextColumnBorder, 0.0));
			device.polyline(corners, lineThickness, lineColor, lineStyle);
			
			nextColumnBorder += COLUMN_HEIGHT;
		}
	}
		
	
	/**
	 * Outer bounds are measured from what drawFigure draws.
	 */
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
