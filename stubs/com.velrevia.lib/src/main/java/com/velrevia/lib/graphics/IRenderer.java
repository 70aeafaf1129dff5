// Stand-in for the maker's library interface com.velrevia.lib.graphics.IRenderer (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics;

import com.velrevia.lib.graphics.image.EXImageDataTypeNotSupported;
import com.velrevia.lib.graphics.image.EXImageTooBig;
import com.velrevia.lib.graphics.image.IImageData;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;

/**
 * Makes bitmaps in the form one graphics system (Java2D, SWT, ...) draws.
 */
public interface IRenderer {

	IOffscreenBitmap createOffscreenBitmap(IImageData imageData) throws EXImageTooBig, EXNoMoreHandles, EXImageDataTypeNotSupported;

	/**
	 * A fully transparent bitmap of that size.
	 */
	IOffscreenBitmap createOffscreenBitmap(int widthInPixels, int heightInPixels) throws EXImageTooBig, EXNoMoreHandles;
}
