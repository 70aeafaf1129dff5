// Stand-in for the maker's library class com.velrevia.lib.codec.data.EXDataCreationFailed (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.data;

/**
 * Creating a data element failed.
 */
public class EXDataCreationFailed extends Exception {
	private static final long serialVersionUID = 1L;

	public EXDataCreationFailed(String message, Throwable cause) {
		super(message, cause);
	}
}
