// Stand-in for the maker's library class com.velrevia.lib.codec.EXDecoderException (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec;

/**
 * Decoding (reading encoded data back into objects) failed.
 */
public class EXDecoderException extends Exception {
	private static final long serialVersionUID = 1L;

	public EXDecoderException(String message) {
		super(message);
	}

	public EXDecoderException(String message, Throwable cause) {
		super(message, cause);
	}

	public EXDecoderException(Throwable cause) {
		super(cause);
	}
}
