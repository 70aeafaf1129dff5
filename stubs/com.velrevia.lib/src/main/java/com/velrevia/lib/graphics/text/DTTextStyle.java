// Stand-in for the maker's library class com.velrevia.lib.graphics.text.DTTextStyle (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.text;

import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTString;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;

/**
 * Structured data type of {@link TextStyle}: the font name as property, bold and italic as flags.
 */
public final class DTTextStyle extends AbstractStructuredDataType {
	private static final IKey ROLE_FONT_NAME = Key.getCanonicalKeyInstance("fontName");
	private static final IKey ROLE_BOLD = Key.getCanonicalKeyInstance("bold");
	private static final IKey ROLE_ITALIC = Key.getCanonicalKeyInstance("italic");

	private static final DTTextStyle INSTANCE = new DTTextStyle();

	public static DTTextStyle getInstance() {
		return INSTANCE;
	}

	private DTTextStyle() {
		addPropertyType(ROLE_FONT_NAME, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addFlagType(ROLE_BOLD);
		addFlagType(ROLE_ITALIC);
	}

	@Override
	public boolean isSet(Object data, IKey role) {
		TextStyle textStyle = (TextStyle) data;
		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_BOLD)) {
			return textStyle.isBold();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_ITALIC)) {
			return textStyle.isItalic();
		}
		throw new IllegalArgumentException();
	}

	@Override
	public Object getProperty(Object data, IKey role) {
		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_FONT_NAME)) {
			return ((TextStyle) data).getFontName();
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
			private String fontName;
			private boolean bold = false;
			private boolean italic = false;

			@Override
			public void setFlag(IKey role) {
				if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_BOLD)) {
					bold = true;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_ITALIC)) {
					italic = true;
				} else {
					throw new IllegalArgumentException();
				}
			}

			@Override
			public void addPropertyOrChild(IKey role, Object propertyOrChild) {
				if (!IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_FONT_NAME)) {
					throw new IllegalArgumentException();
				}
				fontName = (String) propertyOrChild;
			}

			@Override
			public Object createDataElement() {
				return new TextStyle(fontName, bold, italic);
			}

			@Override
			public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception) {
				return false;
			}
		};
	}
}
