// Stand-in for the maker's library class com.velrevia.lib.codec.data.EXDataLoadingException (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.data;

/**
 * Loading (decoding) a data element failed.
 */
public class EXDataLoadingException extends Exception {
	private static final long serialVersionUID = 1L;

	public EXDataLoadingException(String message, Throwable cause) {
		super(message, cause);
	}
}
