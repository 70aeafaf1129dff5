// Stand-in for the maker's library class com.velrevia.lib.codec.xml.DTXMLRootElement (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.xml;

import com.velrevia.lib.codec.data.IDataType;

/**
 * Data type of an XML root element; its data are {@link IXMLRootElementRO} objects.
 */
public final class DTXMLRootElement implements IDataType {
	private static final DTXMLRootElement INSTANCE = new DTXMLRootElement();

	private DTXMLRootElement() {
	}

	public static DTXMLRootElement getInstance() {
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
