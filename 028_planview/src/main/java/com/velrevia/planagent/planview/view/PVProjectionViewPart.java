/*
 * Adapts an IProjection to the plan view part: bounds, drawing and position come from the
 * projection, and hit testing replays the drawing into a hit-test driver.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverHitTest;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;

public class PVProjectionViewPart extends PVPlanViewPart{

	private final IProjection projection;
	/**
	 * Zero-sized until setArea is called; getPosition hands it to the projection.
	 */
	private Rectangle area = new Rectangle(0.0,0.0,0.0,0.0);
	
	public PVProjectionViewPart(IProjection projection) {
		super();
		this.projection = projection;
	}
	
	public void setArea(Rectangle area){
		this.area = new Rectangle(area);
	}
	
	public Rectangle getOuterBoundsWithoutChildren() {
		return projection.getBoundary();
	}
	
	public void drawFigure(Device device) {
		projection.drawProjection(device);
	}
	
	public boolean isInside(Point p, double tolerance) {
		// The point and tolerance are taken in this part's own coordinates, since the device
		// applies no transformation.
		DeviceDriverHitTest driver = new DeviceDriverHitTest(null, p, tolerance);
		Device device = new Device(driver, Transformation.NOP);
		drawFigureForGetBounds(device);
		return driver.isPointHit();
	}
	
	public Point getPosition() {
		return projection.getPosition(area);
	}
}
