// Stand-in for the maker's library class com.velrevia.lib.graphics.EXNoMoreHandles (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics;

/**
 * The renderer ran out of native resources (handles) for a bitmap.
 */
public class EXNoMoreHandles extends Exception {

	private static final long serialVersionUID = 1L;

	public EXNoMoreHandles(Throwable cause) {
		super(cause);
	}
}
