// Stand-in for the maker's library class com.velrevia.lib.graphics.image.Image (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

import com.velrevia.lib.graphics.EXNoMoreHandles;
import com.velrevia.lib.graphics.IRenderer;
import com.velrevia.lib.graphics.plugin.DefaultRendererExtensionPoint;

/**
 * An image held as a renderer's offscreen bitmap.
 */
public class Image {

	private final IOffscreenBitmap offscreenBitmap;
	private boolean disposed;

	public Image(IOffscreenBitmap offscreenBitmap) {
		this.offscreenBitmap = offscreenBitmap;
	}

	public IOffscreenBitmap getOffscreenBitmap() {
		return offscreenBitmap;
	}

	public int getWidthInPixels() {
		return offscreenBitmap.getWidthInPixels();
	}

	public int getHeightInPixels() {
		return offscreenBitmap.getHeightInPixels();
	}

	public void dispose() {
		if (!disposed) {
			disposed = true;
			offscreenBitmap.dispose();
		}
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * A new image with the same aspect ratio and at most maxPixels pixels, made by the current
	 * thread's default renderer.
	 */
	public static Image scaleImage(Image image, long maxPixels) throws EXImageTooBig, EXNoMoreHandles, EXImageDataTypeNotSupported {
		final IImageData source = image.getOffscreenBitmap().getImageData();
		final int sw = source.getWidthInPixels();
		final int sh = source.getHeightInPixels();
		double factor = Math.min(1.0, Math.sqrt((double) maxPixels / ((double) sw * sh)));
		final int w = Math.max(1, (int) (sw * factor));
		final int h = Math.max(1, (int) (sh * factor));
		java.awt.image.BufferedImage original = Java2DOffscreenBitmap.toBufferedImage(source);
		java.awt.image.BufferedImage scaled = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(original, 0, 0, w, h, null);
		g.dispose();
		IRenderer renderer = DefaultRendererExtensionPoint.getInstance().getDefaultRendererManager().getDefaultRendererOfCurrentThread();
		return new Image(renderer.createOffscreenBitmap(new Java2DOffscreenBitmap(scaled)));
	}
}
