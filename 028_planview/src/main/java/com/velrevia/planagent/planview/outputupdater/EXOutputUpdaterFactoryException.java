/*
 * Checked exception with a message, a cause or both, raised when a supplement's output updater
 * factory cannot be used.
 */
package com.velrevia.planagent.planview.outputupdater;

public class EXOutputUpdaterFactoryException extends Exception {

	public EXOutputUpdaterFactoryException(final String message) {
		super(message);
	}

	public EXOutputUpdaterFactoryException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public EXOutputUpdaterFactoryException(final Throwable cause) {
		super(cause);
	}
}
