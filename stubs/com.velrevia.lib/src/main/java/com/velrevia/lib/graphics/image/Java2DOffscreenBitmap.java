// Stand-in for the maker's library class com.velrevia.lib.graphics.image.Java2DOffscreenBitmap (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

import java.awt.image.BufferedImage;

import com.velrevia.lib.graphics.devicedrivers.DeviceDriverJava2D;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriver;

/**
 * Pixels in a java.awt BufferedImage, usable as image data and as an offscreen bitmap.
 */
public class Java2DOffscreenBitmap implements IOffscreenBitmap, IImageData {

	private BufferedImage image;

	public Java2DOffscreenBitmap(BufferedImage image) {
		this.image = image;
	}

	public BufferedImage getBufferedImage() {
		return image;
	}

	public int getWidthInPixels() {
		return image.getWidth();
	}

	public int getHeightInPixels() {
		return image.getHeight();
	}

	public int getARGB(int x, int y) {
		return image.getRGB(x, y);
	}

	public IImageData getImageData() {
		return new Java2DOffscreenBitmap(toBufferedImage(this));
	}

	public IDeviceDriver createDeviceDriver() {
		return new DeviceDriverJava2D(image.createGraphics());
	}

	public void dispose() {
		image.flush();
	}

	/**
	 * The pixels copied into a new ARGB image.
	 */
	public static BufferedImage toBufferedImage(IImageData data) {
		int w = data.getWidthInPixels();
		int h = data.getHeightInPixels();
		BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				result.setRGB(x, y, data.getARGB(x, y));
			}
		}
		return result;
	}
}
