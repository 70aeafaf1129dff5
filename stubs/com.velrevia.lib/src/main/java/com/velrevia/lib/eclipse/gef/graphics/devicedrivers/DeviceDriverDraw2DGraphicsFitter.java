// Stand-in for the maker's library class com.velrevia.lib.eclipse.gef.graphics.devicedrivers.DeviceDriverDraw2DGraphicsFitter (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.gef.graphics.devicedrivers;

import com.velrevia.lib.geometry.Rectangle;

/**
 * Fits drawing in exact coordinates to draw2d's whole-pixel figures.
 */
public class DeviceDriverDraw2DGraphicsFitter {

	private DeviceDriverDraw2DGraphicsFitter() {
	}

	/**
	 * The smallest draw2d rectangle covering every pixel the bounds touch.
	 */
	public static org.eclipse.draw2d.geometry.Rectangle convertBoundsToDraw2D(final Rectangle bounds) {
		final int x1 = (int) Math.floor(bounds.x());
		final int y1 = (int) Math.floor(bounds.y());
		final int x2 = (int) Math.ceil(bounds.x() + bounds.w());
		final int y2 = (int) Math.ceil(bounds.y() + bounds.h());
		return new org.eclipse.draw2d.geometry.Rectangle(x1, y1, x2 - x1 + 1, y2 - y1 + 1);
	}
}
