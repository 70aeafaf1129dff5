// Stand-in for the maker's library interface com.velrevia.lib.graphics.image.IImageProcessor (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

/**
 * Works with an image while its proxy keeps it loaded.
 */
public interface IImageProcessor {
	void run(Image image);
}
