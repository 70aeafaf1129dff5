// Stand-in for the maker's library class com.velrevia.lib.graphics.image.EXUnspecifiedImageLoadingError (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

/**
 * Loading the image failed for another reason.
 */
public class EXUnspecifiedImageLoadingError extends Exception {

	private static final long serialVersionUID = 1L;

	public EXUnspecifiedImageLoadingError(String message, Throwable cause) {
		super(message, cause);
	}
}
