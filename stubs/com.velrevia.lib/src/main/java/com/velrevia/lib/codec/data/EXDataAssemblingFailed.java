// Stand-in for the maker's library class com.velrevia.lib.codec.data.EXDataAssemblingFailed (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.data;

/**
 * Assembling a data element from its decoded flags, properties and children failed.
 */
public class EXDataAssemblingFailed extends Exception {
	private static final long serialVersionUID = 1L;

	public EXDataAssemblingFailed(String message, Throwable cause) {
		super(message, cause);
	}
}
