// Stand-in for the maker's library class com.velrevia.lib.UUIDGenerator (no registry serves it), written from its callers in this project.
package com.velrevia.lib;

import java.util.UUID;

public class UUIDGenerator {

	/**
	 * A new random (version 4) UUID in its standard text form.
	 */
	public String getUUID() {
		return UUID.randomUUID().toString();
	}
}
