// Stand-in for the maker's library class com.velrevia.lib.graphics.print.PrintingFailure (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

/**
 * Printing or exporting failed; the cause tells why.
 */
public class PrintingFailure extends Exception {

	private static final long serialVersionUID = 1L;

	public PrintingFailure(Throwable cause) {
		super(cause);
	}
}
