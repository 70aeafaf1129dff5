// Stand-in for the maker's library class com.velrevia.lib.codec.data.lib.DTString (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.data.lib;

import com.velrevia.lib.codec.data.IDataType;

/**
 * Data type of a text; its data are {@link String} objects.
 */
public final class DTString implements IDataType {
	private static final DTString INSTANCE = new DTString();

	private DTString() {
	}

	public static DTString getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean isNull(Object data) {
		return data == null;
	}

	@Override
	public Object createNullDataElement() {
		return null;
	}
}
