// Stand-in for the maker's library class com.velrevia.lib.graphics.DTColor (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics;

import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTInteger32Bit;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;

/**
 * Structured data type of {@link Color}: red, green and blue as properties and the flag
 * "transparent".
 */
public final class DTColor extends AbstractStructuredDataType {
	private static final IKey ROLE_RED = Key.getCanonicalKeyInstance("red");
	private static final IKey ROLE_GREEN = Key.getCanonicalKeyInstance("green");
	private static final IKey ROLE_BLUE = Key.getCanonicalKeyInstance("blue");
	private static final IKey ROLE_TRANSPARENT = Key.getCanonicalKeyInstance("transparent");

	private static final DTColor INSTANCE = new DTColor();

	public static DTColor getInstance() {
		return INSTANCE;
	}

	private DTColor() {
		addPropertyType(ROLE_RED, DTInteger32Bit.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_GREEN, DTInteger32Bit.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_BLUE, DTInteger32Bit.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addFlagType(ROLE_TRANSPARENT);
	}

	@Override
	public boolean isSet(Object data, IKey role) {
		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_TRANSPARENT)) {
			return ((Color) data).transparent;
		}
		throw new IllegalArgumentException();
	}

	@Override
	public Object getProperty(Object data, IKey role) {
		Color color = (Color) data;
		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_RED)) {
			return Integer.valueOf(color.r);
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_GREEN)) {
			return Integer.valueOf(color.g);
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_BLUE)) {
			return Integer.valueOf(color.b);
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
			private int r;
			private int g;
			private int b;
			private boolean transparent = false;

			@Override
			public void setFlag(IKey role) {
				if (!IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_TRANSPARENT)) {
					throw new IllegalArgumentException();
				}
				transparent = true;
			}

			@Override
			public void addPropertyOrChild(IKey role, Object propertyOrChild) {
				int value = ((Integer) propertyOrChild).intValue();
				if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_RED)) {
					r = value;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_GREEN)) {
					g = value;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_BLUE)) {
					b = value;
				} else {
					throw new IllegalArgumentException();
				}
			}

			@Override
			public Object createDataElement() {
				return transparent ? new Color(Color.TRANSPARENT) : new Color(r, g, b);
			}

			@Override
			public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception) {
				return false;
			}
		};
	}
}
