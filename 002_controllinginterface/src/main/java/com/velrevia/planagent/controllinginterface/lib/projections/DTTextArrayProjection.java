/*
 * Tells the structured data codec how to read and rebuild a text-array projection. It has a list
 * of strings under the child role "text", plus six mandatory properties: color, width hint, width
 * mode, text style, text height and alignment. getProperty and getChildren split a
 * TextArrayProjection into these roles. The factory from createStructuredDataFactory collects them
 * through addPropertyOrChild and builds the projection in createDataElement. The width mode is an
 * int inside the projection but a string on the codec side, and both directions translate it
 * through the same three string constants.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.EXDataAssemblingFailed;
import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTFloat64BitIEEE745;
import com.velrevia.lib.codec.data.lib.DTString;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.DTAlignment;
import com.velrevia.lib.graphics.DTColor;
import com.velrevia.lib.graphics.text.DTTextStyle;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.IList_;

import java.util.ArrayList;
import java.util.List;

public class DTTextArrayProjection extends AbstractStructuredDataType {

	private static final IKey ROLE_TEXT = Key.getCanonicalKeyInstance("text");
	private static final IKey ROLE_TEXT_COLOR = Key.getCanonicalKeyInstance("textColor");
	private static final IKey ROLE_TEXT_ARRAY_WIDTH_HINT = Key.getCanonicalKeyInstance("textArrayWidthHint");

	private static final IKey ROLE_TEXT_ARRAY_WIDTH_MODE = Key.getCanonicalKeyInstance("textArrayWidthMode");
	/**
	 * These three strings are the codec-side forms of the width mode. getProperty and
	 * addPropertyOrChild both use them, so renaming one changes the encoded form in both
	 * directions.
	 */
	private static final String VALUE_TEXT_ARRAY_WIDTH_MODE_IS_EXACT_WITDH = "isExactWidth";
	private static final String VALUE_TEXT_ARRAY_WIDTH_MODE_IS_MINIMUM_WITDH = "isMinimumWidth";
	private static final String VALUE_TEXT_ARRAY_WIDTH_MODE_IS_MAXIMUM_WITDH = "isMaximumWidth";
	private static final IKey ROLE_TEXT_STYLE = Key.getCanonicalKeyInstance("textStyle");
	private static final IKey ROLE_TEXT_HEIGHT = Key.getCanonicalKeyInstance("textHeight");
	private static final IKey ROLE_ALIGNMENT = Key.getCanonicalKeyInstance("alignment");

	private static DTTextArrayProjection SINGELTON = null;

	/**
	 * Creates the single instance on first use. The method is synchronized so that concurrent
	 * first calls cannot build two instances, each registering the role types.
	 */
	public static synchronized DTTextArrayProjection getInstance() {

		if (SINGELTON == null) {
			SINGELTON = new DTTextArrayProjection();
		}

		return SINGELTON;
	}

	private DTTextArrayProjection() {

		// "text" is registered as an optional child rather than a property. It is therefore read
		// through getChildren and may occur zero or more times, while the other six roles are read
		// through getProperty.
		addChildType(ROLE_TEXT, DTString.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_TEXT_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_TEXT_ARRAY_WIDTH_HINT, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_TEXT_ARRAY_WIDTH_MODE, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_TEXT_STYLE, DTTextStyle.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_TEXT_HEIGHT, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_ALIGNMENT, DTAlignment.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);

	}

	@Override
	public boolean isSet(final Object data, final IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public Object getProperty(final Object data, final IKey role) {

		final TextArrayProjection typedData = (TextArrayProjection) data;

		final Object propertyData;

		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_COLOR)) {
			propertyData = typedData.getTextColors();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_ARRAY_WIDTH_HINT)) {
			propertyData = typedData.getTextArrayWidthHint();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_ARRAY_WIDTH_MODE)) {
			// width modes: 1 = exact, 2 = minimum, 3 = maximum width
			final int mode = typedData.getTextArrayWidthMode();
			// Example: a projection whose mode equals MODE_WIDTH_IS_MINIMUM_WITDH yields
			// "isMinimumWidth". The factory maps that string back to the same constant, so a round
			// trip keeps the mode.
			if (mode == TextArrayProjection.MODE_WIDTH_IS_EXACT_WITDH) {
				propertyData = VALUE_TEXT_ARRAY_WIDTH_MODE_IS_EXACT_WITDH;
			} else if (mode == TextArrayProjection.MODE_WIDTH_IS_MINIMUM_WITDH) {
				propertyData = VALUE_TEXT_ARRAY_WIDTH_MODE_IS_MINIMUM_WITDH;
			} else if (mode == TextArrayProjection.MODE_WIDTH_IS_MAXMIMUM_WITDH) {
				propertyData = VALUE_TEXT_ARRAY_WIDTH_MODE_IS_MAXIMUM_WITDH;
			} else {
				// Any int that matches none of the three constants cannot be encoded and is
				// rejected.
				throw new IllegalArgumentException();
			}
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_STYLE)) {
			propertyData = typedData.getTextStyle();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_HEIGHT)) {
			propertyData = typedData.getTextHeight();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_ALIGNMENT)) {
			propertyData = typedData.getAlignment();
		} else {
			throw new IllegalArgumentException();
		}

		return propertyData;
	}

	@Override
	public com.velrevia.lib.java.collections.IList_<? extends Object> getChildren(final Object data, final IKey role) {

		final TextArrayProjection typedData = (TextArrayProjection) data;

		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT)) {
			// Wraps the projection's texts in a library ArrayList_ for the codec. Any role other
			// than "text" falls through to the exception.
			return (com.velrevia.lib.java.collections.IList_<? extends Object>) new ArrayList_<Object>(typedData.getTexts());
		}
		throw new IllegalArgumentException();
	}

	@Override
	protected AbstractStructuredDataFactory createStructuredDataFactory() {

		return new AbstractStructuredDataFactory() {
			// The fields start empty, null, 0.0 or 0 and hold whatever addPropertyOrChild has
			// delivered until createDataElement reads them. Each factory instance has its own set.
			private final List<String> texts = new ArrayList<String>();
			private Color textColors;
			private double textArrayWidthHint;
			private int textArrayWidthMode;
			private TextStyle textStyle;
			private double textHeight;
			private Alignment alignment;

			@Override
			public void setFlag(final IKey role) {
				throw new IllegalArgumentException();
			}

			@Override
			public void addPropertyOrChild(final IKey role, final Object propertyOrChild) throws EXDataAssemblingFailed {
				if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT)) {
					// Each "text" child is appended, so the texts keep the order in which the
					// codec delivers them.
					this.texts.add((String) propertyOrChild);
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_COLOR)) {
					this.textColors = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_ARRAY_WIDTH_HINT)) {
					final Double value = (Double) propertyOrChild;
					// A null width hint is stored as 0 instead of failing on unboxing.
					this.textArrayWidthHint = (value == null) ? 0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_ARRAY_WIDTH_MODE)) {
					final String mode = (String) propertyOrChild;
					// Only an exact match of one of the three strings is accepted. Any other
					// string throws IllegalArgumentException, and a null mode fails each equals
					// check and throws too.
					if (VALUE_TEXT_ARRAY_WIDTH_MODE_IS_EXACT_WITDH.equals(mode)) {
						this.textArrayWidthMode = TextArrayProjection.MODE_WIDTH_IS_EXACT_WITDH;
					} else if (VALUE_TEXT_ARRAY_WIDTH_MODE_IS_MINIMUM_WITDH.equals(mode)) {
						this.textArrayWidthMode = TextArrayProjection.MODE_WIDTH_IS_MINIMUM_WITDH;
					} else if (VALUE_TEXT_ARRAY_WIDTH_MODE_IS_MAXIMUM_WITDH.equals(mode)) {
						this.textArrayWidthMode = TextArrayProjection.MODE_WIDTH_IS_MAXMIMUM_WITDH;
					} else {
						throw new IllegalArgumentException();
					}
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_STYLE)) {
					this.textStyle = (TextStyle) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_HEIGHT)) {
					final Double value = (Double) propertyOrChild;
					// A null text height is stored as 0, the same way as the width hint.
					this.textHeight = (value == null) ? 0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_ALIGNMENT)) {
					this.alignment = (Alignment) propertyOrChild;
				} else {
					throw new IllegalArgumentException();
				}
			}

			@Override
			public Object createDataElement() throws EXDataCreationFailed {
				// The collected texts become a String array, which is empty if no "text" child
				// arrived. Properties never delivered reach the constructor as null, 0.0 or 0.
				final TextArrayProjection typedData = new TextArrayProjection(this.texts.toArray(new String[0]), this.textColors, this.textArrayWidthHint, this.textArrayWidthMode, this.textStyle,
						this.textHeight, this.alignment);

				return typedData;
			}

			@Override
			public boolean isErroneousFlagOrPropertyOrChildToIgnore(final IKey role, final EXDataLoadingException exception) {
				// Answers true for every role and every exception.
				return true;
			}

		};

	}
}
