/*
 * Lets subclasses place and draw themselves in pixel units while callers work in projection units.
 * A fixed scaling turns incoming areas into pixels for getPositionInPixels and turns the results
 * back. Boundaries come, by default, from drawing onto a bounds-collecting driver, and
 * drawProjection wraps the pixel drawing in a sub-element that carries the same scaling.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.device.IDeviceRunnable;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverGetBounds;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;

public abstract class AbstractProjection implements IProjection {
	/**
	 * Pixel-to-projection scale on each axis: 10 pixels become about 3.5278 projection units.
	 */
	private static final double FX = 0.35277777777777775;

	private static final double FY = 0.35277777777777775;

	private static final TransformationAffiliate TRANSFORMATION_PIXEL_TO_PROJECTION = 
			TransformationAffiliate.newTransformationScaling(
					new GeoVector(FX, FY));

	/**
	 * Inverse scaling, used only to bring incoming areas into pixel space.
	 */
	private static final TransformationAffiliate TRANSFORMATION_PROJECTION_TO_PIXEL = 
			TRANSFORMATION_PIXEL_TO_PROJECTION.getInverse();
	
	/**
	 * Round trip: the area is scaled into pixels, the subclass picks a point there, and that point
	 * is scaled back.
	 */
	public final Point getPosition(Rectangle area) {
		Rectangle areaInPixels = area.transform(TRANSFORMATION_PROJECTION_TO_PIXEL);
		Point positionInPixels = getPositionInPixels(areaInPixels);
		Point position = positionInPixels.transform(TRANSFORMATION_PIXEL_TO_PROJECTION);
		return position;
	}

	public final Rectangle getBoundary() {
		Rectangle boundaryInPixels = getBoundaryInPixels();
		// A null pixel boundary stays null instead of being transformed.
		Rectangle boundary = (boundaryInPixels == null) ? null : boundaryInPixels.transform(TRANSFORMATION_PIXEL_TO_PROJECTION); 
		return boundary;
	}

	protected Rectangle getBoundaryInPixels() {
		return getBoundaryByDrawingInPixels();
	}

	/**
	 * Renders with an identity transformation onto a driver that only collects bounds, reads those
	 * bounds, then disposes the driver.
	 */
	protected final Rectangle getBoundaryByDrawingInPixels() {
		DeviceDriverGetBounds deviceDriver = new DeviceDriverGetBounds(null);
		Device device = new Device(deviceDriver, Transformation.NOP);
		drawProjectionForGetBoundsInPixels(device);
		Rectangle boundary = deviceDriver.getBounds(); 
		deviceDriver.dispose();
		return boundary;
	}

	protected void drawProjectionForGetBoundsInPixels(Device device){
		drawProjectionInPixels(device);
	}
	
	public final void drawProjection(final Device device) {
		// Locks the device so that the scaled sub-element and the drawing inside it do not
		// interleave with other threads drawing on it.
		synchronized(device){
			device.subElement(null, null, null, TRANSFORMATION_PIXEL_TO_PROJECTION, new IDeviceRunnable<RuntimeException>() {
				public void run() {
					drawProjectionInPixels(device);
				}
			});
		}
	}	

	protected abstract Point getPositionInPixels(Rectangle area);
	protected abstract void drawProjectionInPixels(Device device);

	protected class VirtualDevice extends Device {
		public VirtualDevice() {
			super(new DeviceDriverGetBounds(), Transformation.NOP);
		}
	
		public void dispose(){
			((DeviceDriverGetBounds)getDriver()).dispose();
		}
	}
}
