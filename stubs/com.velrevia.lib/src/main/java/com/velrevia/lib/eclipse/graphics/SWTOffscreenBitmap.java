// Stand-in for the maker's library class com.velrevia.lib.eclipse.graphics.SWTOffscreenBitmap (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.graphics;

import com.velrevia.lib.eclipse.graphics.devicedrivers.DeviceDriverSWTGC;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriver;
import com.velrevia.lib.graphics.image.IImageData;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;

import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

/**
 * An SWT image used as offscreen bitmap.
 */
public class SWTOffscreenBitmap implements IOffscreenBitmap {

	private final Image image;
	private final boolean disposeImage;
	private final Device device;

	/**
	 * @param disposeImage whether disposing the bitmap disposes the image (false: the image stays
	 *            its owner's)
	 * @param device the device for drawing on the bitmap; null: the image's own
	 */
	public SWTOffscreenBitmap(final Image image, final boolean disposeImage, final Device device) {
		this.image = image;
		this.disposeImage = disposeImage;
		this.device = device != null ? device : image.getDevice();
	}

	public Image getWrappedSWTImage() {
		return image;
	}

	public int getWidthInPixels() {
		return image.getBounds().width;
	}

	public int getHeightInPixels() {
		return image.getBounds().height;
	}

	public IImageData getImageData() {
		return new SWTImageData(image.getImageData(), false, null);
	}

	public IDeviceDriver createDeviceDriver() {
		final GC gc = new GC(image);
		return new DeviceDriverSWTGC(device, gc, true) {
			@Override
			public void dispose() {
				super.dispose();
				gc.dispose();
			}
		};
	}

	public void dispose() {
		if (disposeImage && !image.isDisposed()) {
			image.dispose();
		}
	}
}
