// Stand-in for the maker's library class de.plans.lib.util.Ass (no registry serves it), written from its callers in this project.
package de.plans.lib.util;

public final class Ass {

	private Ass() {
	}

	/**
	 * Throws an AssertionError if the condition fails; returns true so that it can stand in an
	 * assert statement.
	 */
	public static boolean ert(final boolean condition) {
		if (!condition) {
			throw new AssertionError();
		}
		return true;
	}
}
