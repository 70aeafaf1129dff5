// Stand-in for the maker's library class com.velrevia.lib.java.New (no registry serves it), written from its callers in this project.
package com.velrevia.lib.java;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Factories for collections sized for an expected number of entries.
 */
public final class New {

	private New() {
	}

	public static <K, V> HashMap<K, V> hashMap(final int expectedSize) {
		return new HashMap<K, V>(capacity(expectedSize));
	}

	public static <T> HashSet<T> hashSet(final int expectedSize) {
		return new HashSet<T>(capacity(expectedSize));
	}

	private static int capacity(final int expectedSize) {
		return (int) (expectedSize / 0.75f) + 1;
	}
}
