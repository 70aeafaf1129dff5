// Stand-in for the maker's library class com.velrevia.lib.codec.data.lib.DTInteger32Bit (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.data.lib;

import com.velrevia.lib.codec.data.IDataType;

/**
 * Data type of a 32-bit integer; its data are {@link Integer} objects.
 */
public final class DTInteger32Bit implements IDataType {
	private static final DTInteger32Bit INSTANCE = new DTInteger32Bit();

	private DTInteger32Bit() {
	}

	public static DTInteger32Bit getInstance() {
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
