// Stand-in for the maker's library class com.velrevia.lib.codec.data.lib.DTFloat64BitIEEE745 (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.data.lib;

import com.velrevia.lib.codec.data.IDataType;

/**
 * Data type of a 64-bit IEEE 745 floating point number; its data are {@link Double} objects.
 */
public final class DTFloat64BitIEEE745 implements IDataType {
	private static final DTFloat64BitIEEE745 INSTANCE = new DTFloat64BitIEEE745();

	private DTFloat64BitIEEE745() {
	}

	public static DTFloat64BitIEEE745 getInstance() {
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
