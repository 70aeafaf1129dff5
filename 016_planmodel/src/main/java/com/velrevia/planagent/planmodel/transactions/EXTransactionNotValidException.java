/*
 * Checked exception for rejected transactions; the cause-only constructor delegates with a fixed
 * message string.
 */
package com.velrevia.planagent.planmodel.transactions;

public class EXTransactionNotValidException extends Exception {

	public EXTransactionNotValidException(String s) {
		super(s);
	}

	public EXTransactionNotValidException(String s, Throwable cause) {
		super(s, cause);
	}

	public EXTransactionNotValidException(Throwable cause) {
		this("", cause);
	}
}
