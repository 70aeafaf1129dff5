/*
 * Describes the progress bar projection to the codec library as a structured data type with
 * twenty-four role-keyed properties: bar and axis dimensions, colors, text styles and label texts.
 * The constructor registers each role with its value type and constraint. Encoding goes through
 * getProperty, which reads one property from an existing DimensionedProgressBarProjection per
 * call. Decoding goes through the factory returned by createStructuredDataFactory, which collects
 * properties one at a time through addPropertyOrChild and then builds the projection in
 * createDataElement. The type has no flags and no children, so every entry point for those throws.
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
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.DTColor;
import com.velrevia.lib.graphics.DTFillColor;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.text.DTTextStyle;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;

/**
 * Shared, stateless descriptor; all per-object state lives either in the projection being read or
 * in a factory instance being filled.
 */
public class DTDimensionedProgressBarProjection extends AbstractStructuredDataType {

	/**
	 * Each role is a canonical key built from a fixed name. The constructor, getProperty and the
	 * factory all compare against these same constants, so adding a property means touching all
	 * three places.
	 */
	private static final IKey ROLE_BAR_AREA_WIDTH = Key.getCanonicalKeyInstance("barAreaWidth");
	private static final IKey ROLE_TEXT_AREA_MIN_WIDTH = Key.getCanonicalKeyInstance("textAreaMinWidth");
	private static final IKey ROLE_BAR_AREA_HEIGHT = Key.getCanonicalKeyInstance("barAreaHeight");
	private static final IKey ROLE_AXIS_AREA_HEIGHT = Key.getCanonicalKeyInstance("axisAreaHeight");
	private static final IKey ROLE_AXIS_COLOR = Key.getCanonicalKeyInstance("axisColor");
	private static final IKey ROLE_AXIS_LENGTH = Key.getCanonicalKeyInstance("axisLength");
	private static final IKey ROLE_AXIS_BORDER_COLOR = Key.getCanonicalKeyInstance("axisBorderColor");
	private static final IKey ROLE_AXIS_LABEL_COLOR = Key.getCanonicalKeyInstance("axisLabelColor");
	private static final IKey ROLE_AXIS_LABEL_TEXT_STYLE = Key.getCanonicalKeyInstance("axisLabelTextStyle");
	private static final IKey ROLE_AXIS_LABEL_TEXT = Key.getCanonicalKeyInstance("axisLabelText");
	private static final IKey ROLE_BAR_PART_LEFT_FILL_COLOR = Key.getCanonicalKeyInstance("barPartLeftFillColor");
	private static final IKey ROLE_BAR_PART_LEFT_TEXT_COLOR = Key.getCanonicalKeyInstance("barPartLeftTextColor");
	private static final IKey ROLE_BAR_PART_LEFT_TEXT_STYLE = Key.getCanonicalKeyInstance("barPartLeftTextStyle");
	private static final IKey ROLE_BAR_PART_LEFT_TEXT = Key.getCanonicalKeyInstance("barPartLeftText");
	private static final IKey ROLE_BAR_PART_LEFT_LENGTH = Key.getCanonicalKeyInstance("barPartLeftLength");
	private static final IKey ROLE_BAR_PART_RIGHT_FILL_COLOR = Key.getCanonicalKeyInstance("barPartRightFillColor");
	private static final IKey ROLE_BAR_PART_RIGHT_TEXT_COLOR = Key.getCanonicalKeyInstance("barPartRightTextColor");
	private static final IKey ROLE_BAR_PART_RIGHT_TEXT_STYLE = Key.getCanonicalKeyInstance("barPartRightTextStyle");
	private static final IKey ROLE_BAR_PART_RIGHT_TEXT = Key.getCanonicalKeyInstance("barPartRightText");
	private static final IKey ROLE_BAR_PART_RIGHT_LENGTH = Key.getCanonicalKeyInstance("barPartRightLength");
	private static final IKey ROLE_BAR_BORDER_COLOR = Key.getCanonicalKeyInstance("barBorderColor");
	private static final IKey ROLE_BAR_LABEL_COLOR = Key.getCanonicalKeyInstance("barLabelColor");
	private static final IKey ROLE_BAR_LABEL_TEXT_STYLE = Key.getCanonicalKeyInstance("barLabelTextStyle");
	private static final IKey ROLE_BAR_LABEL_TEXT = Key.getCanonicalKeyInstance("barLabelText");

	/**
	 * Set lazily by getInstance; the private constructor keeps this the only instance.
	 */
	private static DTDimensionedProgressBarProjection SINGELTON;

	/**
	 * Synchronized so two threads calling this at the same time cannot each build and register a
	 * separate descriptor.
	 */
	public static synchronized DTDimensionedProgressBarProjection getInstance() {
		if (SINGELTON == null) {
			SINGELTON = new DTDimensionedProgressBarProjection();
		}
		return SINGELTON;
	}

	/**
	 * Registration runs once per descriptor, before any get or assemble call can use the roles.
	 */
	private DTDimensionedProgressBarProjection() {
		// The four area dimensions, axis length, both bar part lengths, both fill colors and the
		// bar border color are mandatory; every other role is optional.
		addPropertyType(ROLE_BAR_AREA_WIDTH, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_TEXT_AREA_MIN_WIDTH, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_BAR_AREA_HEIGHT, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_AXIS_AREA_HEIGHT, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		// Optional roles may be absent; the factory then leaves the matching field null, and the
		// projection is built with that null.
		addPropertyType(ROLE_AXIS_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_AXIS_LENGTH, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_AXIS_BORDER_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_AXIS_LABEL_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_AXIS_LABEL_TEXT_STYLE, DTTextStyle.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_AXIS_LABEL_TEXT, DTString.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		// The bar parts use DTFillColor, not the plain DTColor used for borders, labels and text.
		addPropertyType(ROLE_BAR_PART_LEFT_FILL_COLOR, DTFillColor.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_BAR_PART_LEFT_TEXT_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_BAR_PART_LEFT_TEXT_STYLE, DTTextStyle.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_BAR_PART_LEFT_TEXT, DTString.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_BAR_PART_LEFT_LENGTH, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_BAR_PART_RIGHT_FILL_COLOR, DTFillColor.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_BAR_PART_RIGHT_TEXT_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_BAR_PART_RIGHT_TEXT_STYLE, DTTextStyle.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_BAR_PART_RIGHT_TEXT, DTString.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_BAR_PART_RIGHT_LENGTH, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_BAR_BORDER_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_BAR_LABEL_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_BAR_LABEL_TEXT_STYLE, DTTextStyle.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
		addPropertyType(ROLE_BAR_LABEL_TEXT, DTString.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
	}

	/**
	 * Throws for every role, because the type declares no flag roles.
	 */
	public boolean isSet(Object data, IKey role) {
		throw new IllegalArgumentException();
	}

	/**
	 * Finds the role by comparing it against each constant in turn and returns the matching
	 * getter's value. Primitive doubles are boxed so the caller gets a Double; for example, a bar
	 * area width of 120.0 comes back as Double 120.0. Colors, fill colors, text styles and strings
	 * are returned as they are, including null for an optional property that was never given.
	 */
	public Object getProperty(Object data, IKey role) {

		final Object propertyData;
		// A data object of any other class makes this cast throw ClassCastException before any
		// role is checked.
		final DimensionedProgressBarProjection typedData = (DimensionedProgressBarProjection) data;

		// Roles are compared with the IKey equality hasher rather than with ==, so an equal key
		// that is not the same instance still matches.
		if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_AREA_WIDTH)) {
			// getBarAreaWidth returns a primitive; Double.valueOf wraps it to match the
			// DTFloat64BitIEEE745 property type registered in the constructor.
			propertyData = Double.valueOf(typedData.getBarAreaWidth());
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_TEXT_AREA_MIN_WIDTH)) {
			propertyData = Double.valueOf(typedData.getTextAreaMinWidth());
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_AREA_HEIGHT)) {
			propertyData = Double.valueOf(typedData.getBarAreaHeight());
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_AREA_HEIGHT)) {
			propertyData = Double.valueOf(typedData.getAxisAreaHeight());
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_COLOR)) {
			// Optional property: this getter's result may be null, and it is passed through
			// without a default.
			propertyData = typedData.getAxisColor();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_LENGTH)) {
			propertyData = Double.valueOf(typedData.getAxisLength());
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_BORDER_COLOR)) {
			propertyData = typedData.getAxisBorderColor();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_LABEL_COLOR)) {
			propertyData = typedData.getAxisLabelColor();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_LABEL_TEXT_STYLE)) {
			propertyData = typedData.getAxisLabelTextStyle();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_LABEL_TEXT)) {
			propertyData = typedData.getAxisLabelText();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_LEFT_FILL_COLOR)) {
			propertyData = typedData.getBarPartLeftFillColor();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_LEFT_TEXT_COLOR)) {
			propertyData = typedData.getBarPartLeftTextColor();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_LEFT_TEXT_STYLE)) {
			propertyData = typedData.getBarPartLeftTextStyle();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_LEFT_TEXT)) {
			propertyData = typedData.getBarPartLeftText();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_LEFT_LENGTH)) {
			propertyData = Double.valueOf(typedData.getBarPartLeftLength());
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_RIGHT_FILL_COLOR)) {
			propertyData = typedData.getBarPartRightFillColor();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_RIGHT_TEXT_COLOR)) {
			propertyData = typedData.getBarPartRightTextColor();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_RIGHT_TEXT_STYLE)) {
			propertyData = typedData.getBarPartRightTextStyle();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_RIGHT_TEXT)) {
			propertyData = typedData.getBarPartRightText();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_RIGHT_LENGTH)) {
			propertyData = Double.valueOf(typedData.getBarPartRightLength());
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_BORDER_COLOR)) {
			propertyData = typedData.getBarBorderColor();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_LABEL_COLOR)) {
			propertyData = typedData.getBarLabelColor();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_LABEL_TEXT_STYLE)) {
			propertyData = typedData.getBarLabelTextStyle();
		} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_LABEL_TEXT)) {
			propertyData = typedData.getBarLabelText();

		} else {
			// Reached for any role not registered in the constructor, which covers a null role as
			// well, provided the hasher returns false for it.
			throw new IllegalArgumentException();
		}

		return propertyData;
	}

	/**
	 * Throws for every role; the type declares no child roles.
	 */
	public IList_<? extends Object> getChildren(Object data, IKey role) {
		throw new IllegalArgumentException();
	}

	/**
	 * Each returned factory keeps its own field state. Properties must be added before
	 * createDataElement, which builds the projection from whatever the fields hold at that moment.
	 */
	@Override
	protected AbstractStructuredDataFactory createStructuredDataFactory() {
		// Anonymous factory whose fields mirror the projection's properties one to one.
		return new AbstractStructuredDataFactory() {

			// Double fields start at 0.0 and object fields at null. A role that is never added
			// therefore reaches the projection with that default.
			private double barAreaWidth;
			private double textAreaMinWidth;
			private double barAreaHeight;
			private double axisAreaHeight;
			// Object-typed fields hold the decoded values as given; no copy is made here.
			private Color axisColor;
			private double axisLength;
			private Color axisBorderColor;
			private Color axisLabelColor;
			private TextStyle axisLabelTextStyle;
			private String axisLabelText;
			private FillColor barPartLeftFillColor;
			private Color barPartLeftTextColor;
			private TextStyle barPartLeftTextStyle;
			private String barPartLeftText;
			private double barPartLeftLength;
			private FillColor barPartRightFillColor;
			private Color barPartRightTextColor;
			private TextStyle barPartRightTextStyle;
			private String barPartRightText;
			// Holds the value for ROLE_BAR_PART_RIGHT_LENGTH and is passed as the right part
			// length in createDataElement.
			private double barPartRigthLength;
			private Color barBorderColor;
			private Color barLabelColor;
			private TextStyle barLabelTextStyle;
			private String barLabelText;

			// Throws for every role, because the type has no flags.
			public void setFlag(IKey role) {
				throw new IllegalArgumentException();
			}

			// Stores one decoded property in its field. If the same role is added twice, the later
			// value overwrites the earlier one. A value of the wrong class fails its cast with
			// ClassCastException, not EXDataAssemblingFailed.
			public void addPropertyOrChild(IKey role, Object propertyOrChild) throws EXDataAssemblingFailed {

				if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_AREA_WIDTH)) {
					// Double roles accept null. A null value is stored as 0.0, the same as if the
					// role had never been added.
					final Double value = (Double)propertyOrChild;
					// For example, a null width gives barAreaWidth 0.0, while Double 80.5 gives
					// 80.5.
					barAreaWidth = value == null ? 0.0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_TEXT_AREA_MIN_WIDTH)) {
					final Double value = (Double)propertyOrChild;	
					textAreaMinWidth = value == null ? 0.0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_AREA_HEIGHT)) {
					final Double value = (Double)propertyOrChild;	
					barAreaHeight = value == null ? 0.0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_AREA_HEIGHT)) {
					final Double value = (Double)propertyOrChild;	
					axisAreaHeight = value == null ? 0.0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_COLOR)) {
					// Object roles are stored without a null check or a default, so null stays
					// null.
					axisColor = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_LENGTH)) {
					final Double value = (Double)propertyOrChild;	
					axisLength = value == null ? 0.0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_BORDER_COLOR)) {
					axisBorderColor = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_LABEL_COLOR)) {
					axisLabelColor = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_LABEL_TEXT_STYLE)) {
					axisLabelTextStyle = (TextStyle) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_AXIS_LABEL_TEXT)) {
					axisLabelText = (String) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_LEFT_FILL_COLOR)) {
					barPartLeftFillColor = (FillColor) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_LEFT_TEXT_COLOR)) {
					barPartLeftTextColor = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_LEFT_TEXT_STYLE)) {
					barPartLeftTextStyle = (TextStyle) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_LEFT_TEXT)) {
					barPartLeftText = (String) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_LEFT_LENGTH)) {
					final Double value = (Double)propertyOrChild;
					barPartLeftLength = value == null ? 0.0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_RIGHT_FILL_COLOR)) {
					barPartRightFillColor = (FillColor) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_RIGHT_TEXT_COLOR)) {
					barPartRightTextColor = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_RIGHT_TEXT_STYLE)) {
					barPartRightTextStyle = (TextStyle) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_RIGHT_TEXT)) {
					barPartRightText = (String) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_PART_RIGHT_LENGTH)) {
					final Double value = (Double)propertyOrChild;
					barPartRigthLength = value == null ? 0.0 : value.doubleValue();
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_BORDER_COLOR)) {
					barBorderColor = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_LABEL_COLOR)) {
					barLabelColor = (Color) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_LABEL_TEXT_STYLE)) {
					barLabelTextStyle = (TextStyle) propertyOrChild;
				} else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, DTDimensionedProgressBarProjection.ROLE_BAR_LABEL_TEXT)) {
					barLabelText = (String) propertyOrChild;
				} else {
					// An unregistered role is rejected here and does not end up in any field.
					throw new IllegalArgumentException();
				}
			}

			// Returns true for every role and every exception, so each erroneous flag, property or
			// child is reported as one to ignore. The field for that role keeps its previous
			// value, or its default if no value was ever added.
			public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception) {
				return true;
			}

			// Builds a new projection from the current field values on each call; the factory's
			// fields are not reset afterwards.
			public Object createDataElement() throws EXDataCreationFailed {
				// The arguments are positional and must stay in the projection constructor's
				// parameter order. Swapping two values of the same type, such as two doubles or
				// two Colors, would still compile but would put the values in the wrong
				// properties.
				final IProjection typedData = new DimensionedProgressBarProjection(barAreaWidth, textAreaMinWidth, barAreaHeight, axisAreaHeight, axisColor, axisLength, axisBorderColor, axisLabelColor, axisLabelTextStyle, axisLabelText, barPartLeftFillColor, barPartLeftTextColor, barPartLeftTextStyle, barPartLeftText, barPartLeftLength, barPartRightFillColor, barPartRightTextColor, barPartRightTextStyle, barPartRightText, barPartRigthLength, barBorderColor, barLabelColor, barLabelTextStyle, barLabelText);

				// The result is typed as IProjection, so DimensionedProgressBarProjection must
				// implement that interface for this assignment to compile.
				return typedData;
			}
		};
	}
}
