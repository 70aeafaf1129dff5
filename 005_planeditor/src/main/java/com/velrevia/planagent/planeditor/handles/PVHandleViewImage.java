/*
 * Draws a fixed bitmap as a handle. The image is placed in a rectangle built from the first
 * reference point and the image's own pixel width and height, and then handed to device.image.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;

public class PVHandleViewImage extends PVHandleView {

	private final IOffscreenBitmap image;
	
	
	public PVHandleViewImage(TransformingHandleLocator handleLocator, IOffscreenBitmap image){
		super(handleLocator);
		this.image = image;
	}
		
	public void drawFigure(Device device) {
		Points referencePoints = getReferencePoints();
		
		// With no reference points there is nothing to anchor the image to, so the method throws
		// instead of reading index 0 of an empty list.
		if (referencePoints.size() < 1) {
			throw new EXDontKnowHowToFixException("Try to draw uninitialized colored rectangle handle.");
		}
				
		Point referencePoint = referencePoints.get(0);
		Rectangle r = new Rectangle(referencePoint, new Dimension(image.getWidthInPixels(), image.getHeightInPixels()));

		
		device.image(image, r);
	}

}
