/*
 * Draws three dots on the line between the first and last stored point: one at their midpoint and
 * one on each side of it. drawFigure reads the dot size, color and requested spacing from the
 * DotsAppearance built in setDotsAppearance, so that setter must run before the first draw. The
 * spacing shrinks when the endpoints are close, and the dot size shrinks with it. Bounds are taken
 * from what drawing produces.
 */
package com.velrevia.planagent.planview.cm.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.cm.appearance.DotsAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IDotsAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementDots extends PVGraphicalSupplement {

	private DotsAppearance dotsAppearance;
	
	
	public void setDotsAppearance(IDotsAppearance appearance) {
		this.dotsAppearance = new DotsAppearance(appearance);
	}
	
	
	public void drawFigure(Device graphicsDevice) {
		double lineWidth = this.dotsAppearance.getSize();
		Color color = dotsAppearance.getColor();
		double dRequestedDotsDistance = this.dotsAppearance.getDistance();
		
		Points allPoints = this.getPoints();
		// Only the first and last points matter. With a single point both are the same, the helper
		// vector has zero length, and all three dots land on one spot.
		Point firstPoint = allPoints.get(0);
		Point secondPoint = allPoints.get(allPoints.size() - 1);
		Point srcPoint = new Point((firstPoint.x + secondPoint.x) / 2.0d, (firstPoint.y + secondPoint.y) / 2.0d);
		
		GeoVector helperVector = new GeoVector(firstPoint, secondPoint);
		GeoVector moveVector;
		
		// Near-zero length has no direction to scale along, so the dots get no offset at all.
		if (helperVector.abs() < 1e-10) {
			moveVector = GeoVector.NULL;
		} else if (helperVector.abs() < dRequestedDotsDistance * 4.0) {
				double moveToLen = helperVector.abs() / 4.0d;
				moveVector = helperVector.scaleToLength(moveToLen);
			} else { // dRequestedDotsDistance * 2 is on each side = dRequested...* 4 in total!
			moveVector = helperVector.scaleToLength(dRequestedDotsDistance);
			}
		
		// Once the spacing is less than twice the dot size, the size scales down in proportion.
		// For example, size 4 and spacing 2 give a threshold of 8, so the size becomes 4 * (2 / 8)
		// = 1.
		double dDotsDistance = moveVector.abs();
		if (lineWidth > 1e-10)
		{
			double startSizeScalingAtDistance = lineWidth * 2.0;
			if (dDotsDistance < startSizeScalingAtDistance)
			{
				lineWidth = lineWidth * (dDotsDistance / startSizeScalingAtDistance);
			}
		}
		
		// Turning the move vector by 180 degrees places the first dot on the side of firstPoint,
		// and the last dot mirrors it.
		Point pSrc = srcPoint.movePoint(moveVector.turn180());
		Point pDest = srcPoint.movePoint(moveVector);

		// Each dot is a polyline with a single corner, drawn with the dot size as its line width.
		Corners corners1 = new Corners();
		Corners corners2 = new Corners();
		Corners corners3 = new Corners();

		corners1.add(new Corner(pSrc, 0.0));
		corners2.add(new Corner(srcPoint, 0.0));
		corners3.add(new Corner(pDest, 0.0));

		
		LineStyle lineStyle = LineStyle.SOLID;
		
		// The ghost outline is drawn before the dots, so the dots are painted over it.
		drawGhostOutline(graphicsDevice);
		graphicsDevice.polyline(corners1, lineWidth, color, lineStyle);
		graphicsDevice.polyline(corners2, lineWidth, color, lineStyle);
		graphicsDevice.polyline(corners3, lineWidth, color, lineStyle);
	}
	
	
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}

}
