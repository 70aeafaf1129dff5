// Stand-in for the maker's library interface com.velrevia.lib.graphics.image.IImageData (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

/**
 * Decoded pixels, independent of any renderer.
 */
public interface IImageData {
	int getWidthInPixels();

	int getHeightInPixels();

	/**
	 * The pixel as 0xAARRGGBB.
	 */
	int getARGB(int x, int y);
}
