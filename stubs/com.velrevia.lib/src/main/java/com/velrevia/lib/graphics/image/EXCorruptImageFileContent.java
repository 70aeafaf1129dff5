// Stand-in for the maker's library class com.velrevia.lib.graphics.image.EXCorruptImageFileContent (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.image;

/**
 * The image file's content could not be decoded.
 */
public class EXCorruptImageFileContent extends Exception {

	private static final long serialVersionUID = 1L;

	public EXCorruptImageFileContent(String message, Throwable cause) {
		super(message, cause);
	}
}
