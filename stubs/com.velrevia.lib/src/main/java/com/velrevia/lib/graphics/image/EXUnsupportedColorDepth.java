// Stand-in for the maker's library class com.velrevia.lib.graphics.image.EXUnsupportedColorDepth (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

/**
 * The image's colour depth cannot be handled.
 */
public class EXUnsupportedColorDepth extends Exception {

	private static final long serialVersionUID = 1L;

	public EXUnsupportedColorDepth(String message, Throwable cause) {
		super(message, cause);
	}
}
