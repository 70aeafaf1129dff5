/*
 * Draws a stick figure centered on the bounding box of the stored points. It has a vertical body,
 * a V-shaped pair of arms, two legs and a square head, all drawn with the line appearance held
 * inside the stickman appearance. The figure's size comes from the appearance, and only the center
 * of the box is used. setStickmanAppearance must run before drawing.
 */
package com.velrevia.planagent.planview.cm.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.StickmanAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementStickman extends PVGraphicalSupplement {
	
	private StickmanAppearance stickmanAppearance;   	

	public PVGraphicalSupplementStickman() {
		// do nothing
	}


	public void setStickmanAppearance(IStickmanAppearance stickmanAppearance) {
		this.stickmanAppearance = new StickmanAppearance(stickmanAppearance);
	}
	

	public void drawFigure(Device device) {
		assert (stickmanAppearance != null) : "stickmanAppearance is NULL";

		// Every offset is a multiple of this unit u = size / 3. With size 12 the unit is u = 4:
		// the arm tips are at x ±7, the head top at y -11.5 and the foot ends at y +11.5 relative
		// to the center. The full figure spans 23/4 u in height.
		double size = (stickmanAppearance.getSize() / 3.0d);
		
		ILineAppearance lineAppearance = stickmanAppearance.getLineAppearance();
		assert (lineAppearance != null) : "lineAppearance is NULL.";
		LineStyle lineStyle = lineAppearance.getLineStyle();
		assert (lineStyle != null) : "lineStyle is NULL.";
		double lineThickness = lineAppearance.getLineThickness();
		Color lineColor = lineAppearance.getLineColor();
		assert (lineColor != null) : "lineColor is NULL.";

		Points points = getPoints();
		
		assert (points != null) : "getPoints is NULL.";
		

		Rectangle bounds = points.getBounds();
		assert (bounds != null) : "bounds is NULL.";
		Point centerPoint = bounds.center();
		assert (centerPoint != null) : "centerPoint is NULL.";

		drawGhostOutline(device);
		
		// The arms pass through the center. Their tips sit 7/4 u to each side at neck height, 7/8
		// u above the center, so the arms form a V.
		Corner pcentre1 = new Corner(centerPoint.x, centerPoint.y, 0);
		Corner parm1 = new Corner(pcentre1.x + (7.0d / 4.0d) * size, pcentre1.y - (7.0d / 8.0d) * size, 0);
		Corner parm2 = new Corner(pcentre1.x - (7.0d / 4.0d) * size, pcentre1.y - (7.0d / 8.0d) * size, 0);
		// The body runs from the neck, 7/8 u above the center, to the hip, 9/8 u below it. The
		// legs start at the hip and spread 3/2 u sideways over 7/4 u downward.
		Corner plegStart = new Corner(pcentre1.x, pcentre1.y + (9.0d / 8.0d) * size, 0);
		Corner pleg1 = new Corner(plegStart.x - (3.0d / 2.0d) * size, plegStart.y + (7.0d / 4.0d) * size, 0);
		Corner pleg2 = new Corner(plegStart.x + (3.0d / 2.0d) * size, plegStart.y + (7.0d / 4.0d) * size, 0);

		// The head is a square of side 2u standing on the neck point. It starts u to the left of
		// the neck, goes up 2u, right 2u and back down.
		Corner phead1 = new Corner(pcentre1.x, pcentre1.y - (7.0d / 8.0d) * size, 0);
		Corner phead2 = new Corner(phead1.x - size, phead1.y);
		Corner phead3 = new Corner(phead2.x, phead2.y - 2 * size);
		Corner phead4 = new Corner(phead3.x + 2 * size, phead3.y);
		Corner phead5 = new Corner(phead4.x, phead4.y + 2 * size);

		Corners bodyPoints = new Corners(2);
		
		bodyPoints.add(phead1);
		bodyPoints.add(plegStart);
		
		Corners armPoints = new Corners(3);

		armPoints.add(parm1);
		armPoints.add(pcentre1);
		armPoints.add(parm2);
		
		Corners legPoints = new Corners(3);
		
		legPoints.add(pleg1);
		legPoints.add(plegStart);
		legPoints.add(pleg2);
		
		Corners headPoints = new Corners(4);
		
		headPoints.add(phead2);
		headPoints.add(phead3);
		headPoints.add(phead4);
		headPoints.add(phead5);
		
		// All parts share one thickness, color and style. The head goes through device.polygon,
		// while the other three parts are open polylines.
		device.polyline(bodyPoints, lineThickness, lineColor, lineStyle);
		device.polyline(armPoints, lineThickness, lineColor, lineStyle);
		device.polyline(legPoints, lineThickness, lineColor, lineStyle);
		device.polygon(headPoints, lineThickness, lineColor, lineStyle);
	}


	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}
}
