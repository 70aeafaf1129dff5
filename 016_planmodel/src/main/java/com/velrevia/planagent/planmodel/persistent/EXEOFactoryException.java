/*
 * Checked exception thrown when no factory is registered for an XML tag, or when a plug-in factory
 * fails.
 */
package com.velrevia.planagent.planmodel.persistent;

public class EXEOFactoryException extends Exception {
	public EXEOFactoryException(String message) {
		super(message);
	}
	
	public EXEOFactoryException(String message, Throwable cause) {
		super(message, cause);
	}

	public EXEOFactoryException(Throwable cause) {
		super(cause);
	}	
}
