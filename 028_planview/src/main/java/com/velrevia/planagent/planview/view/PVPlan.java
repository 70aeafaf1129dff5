/*
 * Plan view part whose background and foreground hooks, each given a device and rectangle, draw
 * nothing.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.device.Device;

public class PVPlan extends PVPlanViewPart {

	public void drawBackground (final Device device, Rectangle rect) {
		// do nothing
	}
	
	public void drawForeground (final Device device, Rectangle rect) {
		// do nothing
	}
}
