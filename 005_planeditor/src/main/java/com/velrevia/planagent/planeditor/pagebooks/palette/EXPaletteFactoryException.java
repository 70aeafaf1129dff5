/*
 * Checked exception for failures while obtaining a palette; it carries a message, a cause, or
 * both.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

public class EXPaletteFactoryException extends Exception {

	public EXPaletteFactoryException(String message) {
		super(message);
	}

	public EXPaletteFactoryException(String message, Throwable cause) {
		super(message, cause);
	}

	public EXPaletteFactoryException(Throwable cause) {
		super(cause);
	}
}
