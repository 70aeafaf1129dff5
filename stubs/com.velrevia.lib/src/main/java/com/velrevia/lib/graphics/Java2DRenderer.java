// Stand-in for the maker's library class com.velrevia.lib.graphics.Java2DRenderer (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics;

import java.awt.image.BufferedImage;

import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.IImageData;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.image.Java2DOffscreenBitmap;

/**
 * Renderer on java.awt BufferedImages; it needs no display.
 */
public class Java2DRenderer implements IRenderer {

	public IOffscreenBitmap createOffscreenBitmap(IImageData imageData) throws EXImageTooBig {
		try {
			return new Java2DOffscreenBitmap(Java2DOffscreenBitmap.toBufferedImage(imageData));
		} catch (OutOfMemoryError e) {
			throw new EXImageTooBig("bitmap does not fit into memory", e);
		}
	}

	public IOffscreenBitmap createOffscreenBitmap(int widthInPixels, int heightInPixels) throws EXImageTooBig {
		try {
			return new Java2DOffscreenBitmap(new BufferedImage(widthInPixels, heightInPixels, BufferedImage.TYPE_INT_ARGB));
		} catch (OutOfMemoryError e) {
			throw new EXImageTooBig("bitmap does not fit into memory", e);
		} catch (IllegalArgumentException e) {
			throw new EXImageTooBig("bitmap size " + widthInPixels + "x" + heightInPixels, e);
		}
	}
}
