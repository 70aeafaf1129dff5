// Stand-in for the maker's library class com.velrevia.lib.eclipse.transfer.ExByteArrayDecodingFailed (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.transfer;

/**
 * Transferred data could not be rebuilt from its bytes.
 */
public class ExByteArrayDecodingFailed extends Exception {

	private static final long serialVersionUID = 1L;

	public ExByteArrayDecodingFailed(final String message, final Throwable cause) {
		super(message, cause);
	}
}
