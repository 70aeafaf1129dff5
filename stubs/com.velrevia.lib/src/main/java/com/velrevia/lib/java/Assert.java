// Stand-in for the maker's library class com.velrevia.lib.java.Assert (no registry serves it), written from its callers in this project.
package com.velrevia.lib.java;

public final class Assert {

	private Assert() {
	}

	public static void checkArgument(final boolean condition, final String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Returns true so that it can stand in an assert statement.
	 */
	public static boolean checkArgumentBeeingNotNull(final Object argument) {
		if (argument == null) {
			throw new IllegalArgumentException("argument must not be null");
		}
		return true;
	}
}
