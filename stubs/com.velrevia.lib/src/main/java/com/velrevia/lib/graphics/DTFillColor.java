// Stand-in for the maker's library class com.velrevia.lib.graphics.DTFillColor (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics;

import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTInteger32Bit;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;

/**
 * Structured data type of {@link FillColor}: foreground and background color ({@link DTColor}) and
 * their alpha values as properties.
 */
public final class DTFillColor extends AbstractStructuredDataType {
	private static final IKey ROLE_FOREGROUND_COLOR = Key.getCanonicalKeyInstance("foregroundColor");
	private static final IKey ROLE_FOREGROUND_ALPHA = Key.getCanonicalKeyInstance("foregroundAlpha");
	private static final IKey ROLE_BACKGROUND_COLOR = Key.getCanonicalKeyInstance("backgroundColor");
	private static final IKey ROLE_BACKGROUND_ALPHA = Key.getCanonicalKeyInstance("backgroundAlpha");

	private static final DTFillColor INSTANCE = new DTFillColor();

	public static DTFillColor getInstance() {
		return INSTANCE;
	}

	private DTFillColor() {
		addPropertyType(ROLE_FOREGROUND_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_FOREGROUND_ALPHA, DTInteger32Bit.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_BACKGROUND_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_BACKGROUND_ALPHA, DTInteger32Bit.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
	}

	@Override
	public boolean isSet(Object data, IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public Object getProperty(Object data, IKey role) {
		FillColor fillColor = (FillColor) data;
		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_FOREGROUND_COLOR)) {
			return fillColor.foregroundColor;
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_FOREGROUND_ALPHA)) {
			return Integer.valueOf(fillColor.foregroundAlpha);
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_BACKGROUND_COLOR)) {
			return fillColor.backgroundColor;
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_BACKGROUND_ALPHA)) {
			return Integer.valueOf(fillColor.backgroundAlpha);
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
			private Color foregroundColor;
			private int foregroundAlpha;
			private Color backgroundColor;
			private int backgroundAlpha;

			@Override
			public void setFlag(IKey role) {
				throw new IllegalArgumentException();
			}

			@Override
			public void addPropertyOrChild(IKey role, Object propertyOrChild) {
				if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_FOREGROUND_COLOR)) {
					foregroundColor = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_FOREGROUND_ALPHA)) {
					foregroundAlpha = ((Integer) propertyOrChild).intValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_BACKGROUND_COLOR)) {
					backgroundColor = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_BACKGROUND_ALPHA)) {
					backgroundAlpha = ((Integer) propertyOrChild).intValue();
				} else {
					throw new IllegalArgumentException();
				}
			}

			@Override
			public Object createDataElement() {
				return new FillColor(foregroundColor.r, foregroundColor.g, foregroundColor.b, foregroundAlpha,
						backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundAlpha);
			}

			@Override
			public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception) {
				return false;
			}
		};
	}
}
