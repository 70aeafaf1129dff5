// Stand-in for the maker's library interface com.velrevia.lib.graphics.image.IImageDataProvider (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

/**
 * Supplies image data on demand.
 */
public interface IImageDataProvider {
	IImageData getImageData();
}
