// Stand-in for the maker's library interface com.velrevia.lib.graphics.image.IOffscreenBitmap (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

import com.velrevia.lib.graphics.devicedrivers.IDeviceDriver;

/**
 * A bitmap held by a renderer, ready to be drawn and to be drawn on.
 */
public interface IOffscreenBitmap {
	int getWidthInPixels();

	int getHeightInPixels();

	/**
	 * A copy of the current pixels.
	 */
	IImageData getImageData();

	/**
	 * A driver drawing onto this bitmap in pixel units; dispose it when done.
	 */
	IDeviceDriver createDeviceDriver();

	void dispose();
}
