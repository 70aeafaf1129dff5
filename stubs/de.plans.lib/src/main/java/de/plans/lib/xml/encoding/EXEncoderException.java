// Stand-in for the maker's library class de.plans.lib.xml.encoding.EXEncoderException (no registry serves it), written from its callers in this project.
package de.plans.lib.xml.encoding;

import java.io.IOException;

/**
 * Writing an encodable object tree as XML failed.
 */
public class EXEncoderException extends Exception {
	private static final long serialVersionUID = 1L;

	public EXEncoderException(String message, Throwable cause) {
		super(message, cause);
	}

	/** Wraps this exception into an IOException with the given message. */
	public IOException toNewIOException(String message) {
		return new IOException(message, this);
	}
}
