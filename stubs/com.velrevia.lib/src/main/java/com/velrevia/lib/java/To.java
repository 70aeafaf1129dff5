// Stand-in for the maker's library class com.velrevia.lib.java.To (no registry serves it), written from its callers in this project.
package com.velrevia.lib.java;

public final class To {

	private To() {
	}

	/**
	 * The object itself, or the text "null" in its place.
	 */
	public static Object makeNotNull(final Object object) {
		return object == null ? "null" : object;
	}
}
