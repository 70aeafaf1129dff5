/*
 * Checked exception that reports a failed plan read, wrapping either a missing plan file or a
 * decoding error.
 */
package com.velrevia.planagent.planmodel.persistent;

public class EXPlanCreationException extends Exception {
	public EXPlanCreationException(String message) {
		super(message);
	}

	public EXPlanCreationException(String message, Throwable cause) {
		super(message, cause);
	}

	public EXPlanCreationException(Throwable cause) {
		super(cause);
	}
}
