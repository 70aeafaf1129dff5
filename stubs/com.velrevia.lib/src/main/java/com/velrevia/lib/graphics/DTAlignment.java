// Stand-in for the maker's library class com.velrevia.lib.graphics.DTAlignment (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics;

import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTInteger32Bit;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;

/**
 * Structured data type of {@link Alignment}: the horizontal and the vertical alignment value as
 * properties.
 */
public final class DTAlignment extends AbstractStructuredDataType {
	private static final IKey ROLE_HORIZONTAL = Key.getCanonicalKeyInstance("horizontal");
	private static final IKey ROLE_VERTICAL = Key.getCanonicalKeyInstance("vertical");

	private static final DTAlignment INSTANCE = new DTAlignment();

	public static DTAlignment getInstance() {
		return INSTANCE;
	}

	private DTAlignment() {
		addPropertyType(ROLE_HORIZONTAL, DTInteger32Bit.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_VERTICAL, DTInteger32Bit.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
	}

	@Override
	public boolean isSet(Object data, IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public Object getProperty(Object data, IKey role) {
		Alignment alignment = (Alignment) data;
		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_HORIZONTAL)) {
			return Integer.valueOf(alignment.h);
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_VERTICAL)) {
			return Integer.valueOf(alignment.v);
		}
		throw new IllegalArgumentException();
	}

	@Override
	public IList_<Object> getChildren(Object data, IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	protected AbstractStructuredDataFactory createStructuredDataFactory() {
		return new AbstractStructuredDataFactory() {
			private int h;
			private int v;

			@Override
			public void setFlag(IKey role) {
				throw new IllegalArgumentException();
			}

			@Override
			public void addPropertyOrChild(IKey role, Object propertyOrChild) {
				int value = ((Integer) propertyOrChild).intValue();
				if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_HORIZONTAL)) {
					h = value;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_VERTICAL)) {
					v = value;
				} else {
					throw new IllegalArgumentException();
				}
			}

			@Override
			public Object createDataElement() {
				return new Alignment(h, v);
			}

			@Override
			public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception) {
				return false;
			}
		};
	}
}
