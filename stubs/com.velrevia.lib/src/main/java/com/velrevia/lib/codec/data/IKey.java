// Stand-in for the maker's library interface com.velrevia.lib.codec.data.IKey (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.data;

/**
 * A name that identifies a role (flag, property or children) in a structured data type.
 */
public interface IKey {

	/** Compares keys by name, so equal keys made elsewhere match too. */
	final class IsEqualHasher {
		private IsEqualHasher() {
		}

		public boolean isEqual(IKey key1, IKey key2) {
			return key1 == key2 || (key1 != null && key2 != null && key1.getName().equals(key2.getName()));
		}
	}

	IsEqualHasher IS_EQUAL_IKEY_HASHER = new IsEqualHasher();

	String getName();
}
