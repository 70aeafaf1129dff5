// Stand-in for the maker's library class com.velrevia.lib.eclipse.transfer.ExByteArrayEncodingFailed (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.transfer;

/**
 * Transferred data could not be turned into bytes.
 */
public class ExByteArrayEncodingFailed extends Exception {

	private static final long serialVersionUID = 1L;

	public ExByteArrayEncodingFailed(final String message, final Throwable cause) {
		super(message, cause);
	}
}
