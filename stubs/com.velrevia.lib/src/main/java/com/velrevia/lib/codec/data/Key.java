// Stand-in for the maker's library class com.velrevia.lib.codec.data.Key (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.data;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A key with a name; {@link #getCanonicalKeyInstance} gives one shared instance per name.
 */
public final class Key implements IKey {
	private static final ConcurrentMap<String, Key> CANONICAL_KEYS = new ConcurrentHashMap<String, Key>();

	private final String name;

	private Key(String name) {
		this.name = name;
	}

	public static IKey getCanonicalKeyInstance(String name) {
		return CANONICAL_KEYS.computeIfAbsent(name, Key::new);
	}

	@Override
	public String getName() {
		return name;
	}
}
