package com.velrevia.planagent.planmodel.transactions;

/**
 * Checked exception for an action that may not run. The cause-only form uses an empty message
 * rather than the cause's text.
 */
class EXActionNotValidException extends Exception {
	/**
	 * Constructs an EXActionNotValidException with <code>null</code> as its error
	 * message string.
	 */
	public EXActionNotValidException() {
		super();
	}

	/**
	 * Constructs an EXActionNotValidException with the given detail message.
	 */
	public EXActionNotValidException(String s) {
		super(s);
	}

	public EXActionNotValidException(String s, Throwable cause) {
		super(s, cause);
	}

	public EXActionNotValidException(Throwable cause) {
		this("", cause);
	}
}
