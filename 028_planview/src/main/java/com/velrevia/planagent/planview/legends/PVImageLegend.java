/*
 * Draws an image from an image-data provider, stretched into a fixed rectangle on a plan view, and
 * uses that same rectangle for its bounds and hit testing. The image data is fetched and turned
 * into a bitmap on each draw, and the bitmap is not kept afterwards.
 */
package com.velrevia.planagent.planview.legends;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.image.EXImageDataTypeNotSupported;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.IImageDataProvider;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.plugin.DefaultRendererExtensionPoint;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class PVImageLegend extends PVPlanViewPart {
	
	private final IImageDataProvider	imageDesc;
	private final Rectangle				rectangle;

	public PVImageLegend(double width, double height, IImageDataProvider imageDesc) {
		super();
		
		this.imageDesc = imageDesc;
		// The width and height are treated as inclusive extents from the origin, so a width of 50
		// and a height of 20 give the rectangle 0,0 to 49,19.
		rectangle = new Rectangle(0, 0, width - 1, height - 1);
	}

	public PVImageLegend(Rectangle rectangle, IImageDataProvider imageDesc) {
		super();
		
		this.imageDesc = imageDesc;
		// The given rectangle is used as is, so the image may sit away from the origin.
		this.rectangle = rectangle;
	}
	
	@Override
	public void drawFigure(Device device) {
		// Devices that accept a null image are passed null rather than a bitmap. Otherwise the
		// current thread's default renderer builds the bitmap. If that fails because the image is
		// too big, there are no handles left or the data type is unsupported, nothing is drawn.
		IOffscreenBitmap arcImage = null;
		if (! device.supportsNullImage()) {
			try {
				IRenderer renderer = DefaultRendererExtensionPoint.getInstance().getDefaultRendererManager().getDefaultRendererOfCurrentThread();
				arcImage = renderer.createOffscreenBitmap(imageDesc.getImageData());
			} catch (EXImageTooBig e) {
				arcImage = null;
			} catch (EXNoMoreHandles e) {
				arcImage = null;
			} catch (EXImageDataTypeNotSupported e) {
				arcImage = null;
			}
		}
		if (arcImage != null || device.supportsNullImage()) {
			device.image(arcImage, rectangle);
		}
		// The bitmap serves only this one draw call, so it is released straight after drawing.
		if (arcImage != null) {
			arcImage.dispose();
		}
	}

	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		return rectangle;
	}

	@Override
	public boolean isInside(Point p, double tolerance) {
		// The hit area is the image rectangle expanded by the tolerance.
		Rectangle r = rectangle.expand(tolerance);
		return r.isInside(p);
	}

}
