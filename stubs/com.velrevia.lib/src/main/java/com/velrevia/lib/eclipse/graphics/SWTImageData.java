// Stand-in for the maker's library class com.velrevia.lib.eclipse.graphics.SWTImageData (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.graphics;

import com.velrevia.lib.graphics.image.IImageData;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;

/**
 * Pixels held in an SWT ImageData. Transparency comes from the data's alpha, transparent pixel or
 * mask.
 */
public class SWTImageData implements IImageData {

	private final ImageData imageData;
	private final boolean ignoreTransparency;
	private final RGB background;
	private final ImageData transparencyMask;

	/**
	 * @param ignoreTransparency if true, every pixel counts as opaque
	 * @param background if not null, (partly) transparent pixels are given as laid over this colour
	 */
	public SWTImageData(final ImageData imageData, final boolean ignoreTransparency, final RGB background) {
		this.imageData = imageData;
		this.ignoreTransparency = ignoreTransparency;
		this.background = background;
		final int type = imageData.getTransparencyType();
		this.transparencyMask = type == org.eclipse.swt.SWT.TRANSPARENCY_MASK || type == org.eclipse.swt.SWT.TRANSPARENCY_PIXEL ? imageData.getTransparencyMask() : null;
	}

	public ImageData getWrappedSWTImageData() {
		return imageData;
	}

	public int getWidthInPixels() {
		return imageData.width;
	}

	public int getHeightInPixels() {
		return imageData.height;
	}

	public int getARGB(final int x, final int y) {
		final RGB rgb = imageData.palette.getRGB(imageData.getPixel(x, y));
		int alpha = 255;
		if (!ignoreTransparency) {
			alpha = transparencyMask != null && transparencyMask.getPixel(x, y) == 0 ? 0 : imageData.getAlpha(x, y);
		}
		if (background != null && alpha < 255) {
			return 0xFF000000 | blend(rgb.red, background.red, alpha) << 16 | blend(rgb.green, background.green, alpha) << 8 | blend(rgb.blue, background.blue, alpha);
		}
		return alpha << 24 | rgb.red << 16 | rgb.green << 8 | rgb.blue;
	}

	private static int blend(final int value, final int under, final int alpha) {
		return (value * alpha + under * (255 - alpha)) / 255;
	}
}
