/*
 * A drawable item tied to a projection type: it reports its boundary and its position within given
 * canvas bounds, and draws itself on a device.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.device.Device;

public interface IProjection {
	public String getProjectionTypeID();
	public Point getPosition(Rectangle canvasBounds);
	public Rectangle getBoundary();
	public void drawProjection(Device device);
}
