/*
 * Tells the structured data codec how to read and rebuild a text projection. It has six mandatory
 * properties: text, color, width, text style, height and alignment. The shared instance registers
 * their codec types once. getProperty reads each one from a TextProjection by comparing the role
 * key in turn. Each factory from createStructuredDataFactory collects the values through
 * addPropertyOrChild and passes them to a new TextProjection in createDataElement. Flags, children
 * and isSet throw IllegalArgumentException.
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

public class DTTextProjection extends AbstractStructuredDataType {

	private static final IKey ROLE_TEXT = Key.getCanonicalKeyInstance("text");
	private static final IKey ROLE_TEXT_COLOR = Key.getCanonicalKeyInstance("textColor");
	private static final IKey ROLE_TEXT_WIDTH = Key.getCanonicalKeyInstance("textWidth");
	private static final IKey ROLE_TEXT_STYLE = Key.getCanonicalKeyInstance("textStyle");
	private static final IKey ROLE_TEXT_HEIGHT = Key.getCanonicalKeyInstance("textHeight");
	private static final IKey ROLE_ALIGNMENT = Key.getCanonicalKeyInstance("alignment");

	private static DTTextProjection SINGELTON = null;

	/**
	 * Creates the single instance on first use. The method is synchronized so that concurrent
	 * first calls cannot build two instances, each registering the property types.
	 */
	public static synchronized DTTextProjection getInstance() {

		if (SINGELTON == null) {
			SINGELTON = new DTTextProjection();
		}

		return SINGELTON;
	}

	private DTTextProjection() {

		// Unlike the text-array type, "text" here is a single mandatory property, not a child
		// list. Width and height are both decoded as 64-bit IEEE floating-point values.
		addPropertyType(ROLE_TEXT, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_TEXT_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_TEXT_WIDTH, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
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

		// A data object of any other class fails here with ClassCastException before any role is
		// checked.
		final TextProjection typedData = (TextProjection) data;

		final Object propertyData;
		
		// The roles are tested in a fixed order, and the first equal key wins. A role that matches
		// none of the six throws.
		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT)) {
			propertyData = typedData.getText();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_COLOR)) {
			propertyData = typedData.getTextColor();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_WIDTH)) {
			propertyData = typedData.getTextWidth();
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
		throw new IllegalArgumentException();
	}

	@Override
	protected AbstractStructuredDataFactory createStructuredDataFactory() {

		return new AbstractStructuredDataFactory() {
			// Each factory instance holds its own values. Object fields stay null and the two
			// doubles stay 0.0 until their roles are delivered.
			private String text;
			private Color textColor;
			private double textWidth;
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
					// Each branch casts to the type registered for that role in the constructor,
					// so a value of the wrong class fails with ClassCastException.
					this.text = (String) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_COLOR)) {
					this.textColor = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_WIDTH)) {
					final Double value = (Double) propertyOrChild;
					// A null width is stored as 0 instead of failing on unboxing.
					this.textWidth = (value == null) ? 0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_STYLE)) {
					this.textStyle = (TextStyle) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_TEXT_HEIGHT)) {
					final Double value = (Double) propertyOrChild;
					// A null height is stored as 0, the same way as the width.
					this.textHeight = (value == null) ? 0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role,  ROLE_ALIGNMENT)) {
					this.alignment = (Alignment) propertyOrChild;
				} else {
					// A role that is not one of the six registered ones is rejected.
					throw new IllegalArgumentException();
				}
			}

			@Override
			public Object createDataElement() throws EXDataCreationFailed {
				// The collected values are passed in the order text, color, width, style, height,
				// alignment. Any property that never arrived is passed as null or 0.0.
				final TextProjection typedData = new TextProjection(this.text, this.textColor, this.textWidth, this.textStyle, this.textHeight, this.alignment);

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
