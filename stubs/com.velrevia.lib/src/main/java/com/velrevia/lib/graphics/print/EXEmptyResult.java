// Stand-in for the maker's library class com.velrevia.lib.graphics.print.EXEmptyResult (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

/**
 * No result came about: nothing was printed, or it could not be written.
 */
public class EXEmptyResult extends Exception {

	private static final long serialVersionUID = 1L;

	public EXEmptyResult(String message, Throwable cause) {
		super(message, cause);
	}
}
