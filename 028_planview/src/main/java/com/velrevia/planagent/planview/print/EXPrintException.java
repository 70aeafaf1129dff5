/*
 * Checked exception that carries another exception as its cause.
 */
package com.velrevia.planagent.planview.print;

public class EXPrintException extends Exception{
	public EXPrintException(Exception e) {

		super(e);
	}
}
