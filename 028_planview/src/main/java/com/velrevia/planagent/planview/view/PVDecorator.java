/*
 * Draws a whole offscreen bitmap scaled into a rectangle on the plan; that rectangle is also the
 * part's bounds, so both setters must be called before drawing.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;

public class PVDecorator extends PVPlanViewPart{

	private Rectangle position;
	private IOffscreenBitmap decorator;

	public void setPosition(final Rectangle position) {
		this.position = position;
	}
	
	public void setDecorator(IOffscreenBitmap decorator) {
		this.decorator = decorator;
	}
	




	
	@Override
	public void drawFigure(final Device device) {
		// The source region is the full bitmap, from 0,0 to its pixel width and height.
		device.image(decorator, 0, 0, decorator.getWidthInPixels(), decorator.getHeightInPixels(), position);
	}




	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		return position;
	}

}
