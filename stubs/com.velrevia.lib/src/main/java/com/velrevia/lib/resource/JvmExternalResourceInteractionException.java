// Stand-in for the maker's library class com.velrevia.lib.resource.JvmExternalResourceInteractionException (no registry serves it), written from its callers in this project.
package com.velrevia.lib.resource;

import java.io.IOException;

/**
 * Access to a file, URL or other resource outside the JVM failed.
 */
public class JvmExternalResourceInteractionException extends Exception {

	private static final long serialVersionUID = 1L;

	public JvmExternalResourceInteractionException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public IOException toIOException() {
		return getCause() instanceof IOException ? (IOException) getCause() : new IOException(getMessage(), this);
	}
}
