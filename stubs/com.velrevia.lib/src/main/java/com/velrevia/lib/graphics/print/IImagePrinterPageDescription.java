// Stand-in for the maker's library interface com.velrevia.lib.graphics.print.IImagePrinterPageDescription (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

import com.velrevia.lib.graphics.Color;

/**
 * A page printed into a bitmap: adds the resolution and the background colour.
 */
public interface IImagePrinterPageDescription extends IPageDescription {
	double getHorizontalDPI();

	double getVerticalDPI();

	/**
	 * Color.TRANSPARENT leaves the background transparent.
	 */
	Color getBackgroundColor();
}
