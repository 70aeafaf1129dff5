/*
 * Checked exception carrying a message, a cause, or both; the constructors only pass them on to
 * Exception.
 */
package com.velrevia.planagent.planeditor.edit;

public class EXPlanEditPartFactoryException extends Exception {

	public EXPlanEditPartFactoryException(String message) {
		super(message);
	}

	public EXPlanEditPartFactoryException(String message, Throwable cause){
		super(message, cause);
	}

	public EXPlanEditPartFactoryException(Throwable cause){
		super(cause);
	}

}
