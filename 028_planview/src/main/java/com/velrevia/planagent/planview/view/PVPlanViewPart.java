package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverGetBounds;

public abstract class PVPlanViewPart {

	/**
	 * Returns the bounds of this object IN THE COORDINATE SYSTEM OF ITS PARENT
	 * OBJECT WITHOUT TAKING INTO ACCOUNT ITS CHILD PARTS.
	 * 
	 * The bounds MUST contain all elements painted by the method drawFigure.
	 * This boundary doesn't include the childs of this object.
	 */
	public Rectangle getOuterBoundsWithoutChildren() {
		return null;
	}

	/**
	 * Measures the bounds by running the figure's drawing against a driver that only records
	 * extents, so the result always matches what drawFigureForGetBounds paints.
	 */
	protected final Rectangle getOuterBoundsWithoutChildrenByDrawing() {
	
		DeviceDriverGetBounds deviceDriver = new DeviceDriverGetBounds(null);
	
		Device device = new Device(deviceDriver, Transformation.NOP);
	
		drawFigureForGetBounds(device);
	
		Rectangle boundary = deviceDriver.getBounds();
	
		// The driver is disposed only after its bounds have been read.
		deviceDriver.dispose();
	
		return boundary;
	}

	// used by getOuterBoundsWithoutChildrenByDrawing; subclasses may override
	// it to draw differently when only the bounds are needed
	protected void drawFigureForGetBounds(Device device) {
		drawFigure(device);
	};

	// may be called outside an inContextOfRefreshFigure
	// figure must NOT be removed from device afterwards
	public void drawFigure(Device device) {
	};

	/**
	 * Default says no point hits this part; parts that can be hit override it.
	 */
	public boolean isInside(Point p, double tolerance) {
		return false;
	};

	protected class VirtualDevice extends Device {
		public VirtualDevice() {
			super(new DeviceDriverGetBounds(), Transformation.NOP);
		}

		public void dispose() {
			((DeviceDriverGetBounds) getDriver()).dispose();
		}
	}

}
