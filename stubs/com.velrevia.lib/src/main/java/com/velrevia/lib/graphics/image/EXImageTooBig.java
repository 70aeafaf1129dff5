// Stand-in for the maker's library class com.velrevia.lib.graphics.image.EXImageTooBig (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

/**
 * The image is too big for the memory available.
 */
public class EXImageTooBig extends Exception {

	private static final long serialVersionUID = 1L;

	public EXImageTooBig(String message, Throwable cause) {
		super(message, cause);
	}
}
