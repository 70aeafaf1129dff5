// Stand-in for the maker's library class com.velrevia.lib.graphics.image.EXImageDataTypeNotSupported (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

/**
 * The image's format or data type cannot be handled.
 */
public class EXImageDataTypeNotSupported extends Exception {

	private static final long serialVersionUID = 1L;

	public EXImageDataTypeNotSupported(String message, Throwable cause) {
		super(message, cause);
	}
}
