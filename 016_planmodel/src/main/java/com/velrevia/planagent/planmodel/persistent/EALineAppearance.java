/*
 * Holds the stored appearance of a line (style, thickness, color and corner radius) and converts
 * it to and from XML attributes through the EAEncodableAttributes base. Each constructor fixes a
 * set of default values and then copies them into the current values. appendAttributesToXML writes
 * only values that differ from those defaults, and setSubAttributeFromXML reads them back one
 * attribute name at a time. A style is kept both as an object and as a name, so a name the lookup
 * cannot resolve is kept as text while the default style is used in its place. setAppearanceFrom
 * copies another line appearance through the public setters.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

/**
 * EncodableAttributes for LineAppearance
 */
public final class EALineAppearance extends EAEncodableAttributes implements ILineAppearance {

	/** attribute tags **/

	private static final String ATTR_TAG_LINESTYLENAME = "stylename";
	private static final String ATTR_TAG_LINETHICKNESS = "thickness";
	private static final String ATTR_TAG_LINECOLOR_RED = "color.red";
	private static final String ATTR_TAG_LINECOLOR_GREEN = "color.green";
	private static final String ATTR_TAG_LINECOLOR_BLUE = "color.blue";
	private static final String ATTR_TAG_LINECOLOR_TRANSPARENT = "color.transparent";
	private static final String ATTR_TAG_CORNERRADIUS = "cornerradius";

	/**
	 * Written and read in place of a number when the corner radius is infinite; any other value of
	 * the corner radius attribute is parsed as a number.
	 */
	private static final String ATTR_VALUE_CORNERRADIUSINFINITY = "infinity";

	/** Default values **/
	private final LineStyle defaultLineStyle;
	/**
	 * The defaults below are fixed per instance by the constructor, and the writer compares the
	 * current values against them to decide what to omit.
	 */
	private final String defaultLineStyleName;

	private final double defaultLineThickness;

	private final int defaultLineColorRed;
	private final int defaultLineColorGreen;
	private final int defaultLineColorBlue;
	private final boolean defaultLineColorTransparent;

	private final double defaultCornerRadius;
	private final boolean defaultCornerRadiusInfinity;

	/** attributes **/

	private LineStyle lineStyle;
	/**
	 * Holds either the name of the resolved style or the raw name read from XML when the lookup
	 * found no style for it.
	 */
	private String lineStyleName;

	private double lineThickness;

	private int lineColorRed;
	private int lineColorGreen;
	private int lineColorBlue;
	private boolean lineColorTransparent;

	private double cornerRadius;
	/**
	 * When true the radius is infinite, and cornerRadius keeps its last finite value, which
	 * getCornerRadius still returns.
	 */
	private boolean cornerRadiusInfinity;

	/** consturctors **/

	public EALineAppearance(String xmlAttrTag) {
		// Uses the interface's default line style as this instance's default.
		this(xmlAttrTag, ILineAppearance.DEFAULT_LINESTYLE);
	}

	public EALineAppearance(EAEncodableAttributes ea, String xmlAttrTag) {
		this(ea, xmlAttrTag, ILineAppearance.DEFAULT_LINESTYLE);
	}

	public EALineAppearance(String xmlAttrTag, LineStyle defaultLineStyle) {
		super(xmlAttrTag);

		this.defaultLineStyle = defaultLineStyle;
		// The default style must not be null, since its name is read here.
		defaultLineStyleName = this.defaultLineStyle.getName();
		// Worked value: 1 / 72 * 25.4 is about 0.35278.
		defaultLineThickness = 1d / 72d * 254d / 10d; // 1 pt in mm
		defaultLineColorRed = 0;
		defaultLineColorGreen = 0;
		defaultLineColorBlue = 0;
		defaultLineColorTransparent = false;
		defaultCornerRadius = 0.0;
		defaultCornerRadiusInfinity = false;

		// Starts each current value at its default, so thickness, color and corner radius are not
		// written until they change.
		setupAttributes();
	}

	public EALineAppearance(EAEncodableAttributes ea, String xmlAttrTag, LineStyle defaultLineStyle) {
		super(ea, xmlAttrTag);

		this.defaultLineStyle = defaultLineStyle;
		defaultLineStyleName = this.defaultLineStyle.getName();
		defaultLineThickness = 1d / 72d * 254d / 10d; // 1 pt in mm
		defaultLineColorRed = 0;
		defaultLineColorGreen = 0;
		defaultLineColorBlue = 0;
		defaultLineColorTransparent = false;
		defaultCornerRadius = 0.0;
		defaultCornerRadiusInfinity = false;

		setupAttributes();
	}

	private void setupAttributes() {
		lineStyle = defaultLineStyle;
		lineStyleName = defaultLineStyleName;

		lineThickness = defaultLineThickness;
		lineColorRed = defaultLineColorRed;
		lineColorGreen = defaultLineColorGreen;
		lineColorBlue = defaultLineColorBlue;
		lineColorTransparent = defaultLineColorTransparent;
		cornerRadius = defaultCornerRadius;
		cornerRadiusInfinity = defaultCornerRadiusInfinity;
	}

	@Override
	public void appendAttributesToXML(EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {
		// A style equal to the default is not written, unless it stands for an unknown name read
		// from XML; that raw name is written so it survives a save. When no style object is held,
		// the raw name is written as well.
		if (lineStyle != null) {
			if (!lineStyle.equals(defaultLineStyle)) {
				appendAttrToXML(writeContext, ATTR_TAG_LINESTYLENAME, lineStyle.getName());
			} else if (LineStyle.lineStyleDefaultGetByName(lineStyleName) == null) {
				appendAttrToXML(writeContext, ATTR_TAG_LINESTYLENAME, lineStyleName);
			}
		} else {
			appendAttrToXML(writeContext, ATTR_TAG_LINESTYLENAME, lineStyleName); // this may cause problems with null, but one of both has to be != null
		}

		// Compared with a tolerance of 1e-10 rather than by equality, so a thickness that differs
		// from the default only by rounding is not written.
		if (Math.abs(lineThickness - defaultLineThickness) > 0.0000000001) {
			appendAttrToXML(writeContext, ATTR_TAG_LINETHICKNESS, lineThickness);
		}

		// Only a true flag can reach the output, since the default is false.
		if (lineColorTransparent != defaultLineColorTransparent) {
			appendAttrToXML(writeContext, ATTR_TAG_LINECOLOR_TRANSPARENT, lineColorTransparent);
		}

		// All three components are written once any one of them differs from black (0, 0, 0). They
		// are skipped when the color is transparent, because getLineColor ignores them in that
		// case.
		if (lineColorRed != defaultLineColorRed || lineColorGreen != defaultLineColorGreen || lineColorBlue != defaultLineColorBlue) {
			if (!lineColorTransparent) { // only add color if is not transparent
				appendAttrToXML(writeContext, ATTR_TAG_LINECOLOR_RED, lineColorRed);
				appendAttrToXML(writeContext, ATTR_TAG_LINECOLOR_GREEN, lineColorGreen);
				appendAttrToXML(writeContext, ATTR_TAG_LINECOLOR_BLUE, lineColorBlue);
			}
		}

		// An infinite radius is always written as the infinity token, since it can never match the
		// default.
		if (cornerRadiusInfinity) {
			appendAttrToXML(writeContext, ATTR_TAG_CORNERRADIUS, ATTR_VALUE_CORNERRADIUSINFINITY);
		} else {
			if (Math.abs(cornerRadius - defaultCornerRadius) > 0.0000000001) {
				appendAttrToXML(writeContext, ATTR_TAG_CORNERRADIUS, cornerRadius);
			}
		}
	}

	protected boolean setSubAttributeFromXML(String name, String value) {
		boolean knownAttribute = true;

		if (name.equals(ATTR_TAG_LINESTYLENAME)) {
			// A known name sets both the style and its canonical name. An unknown name keeps the
			// default style but stores the raw text, which appendAttributesToXML then writes back.
			LineStyle ls = LineStyle.lineStyleDefaultGetByName(value);
			if (ls != null) {
				lineStyle = ls;
				lineStyleName = ls.getName();
			} else {
				lineStyle = defaultLineStyle;
				lineStyleName = value;
			}
		} else if (name.equals(ATTR_TAG_LINETHICKNESS)) {
			lineThickness = toDouble(value);
		} else if (name.equals(ATTR_TAG_LINECOLOR_RED)) {
			lineColorRed = this.toInt(value);
		} else if (name.equals(ATTR_TAG_LINECOLOR_GREEN)) {
			lineColorGreen = this.toInt(value);
		} else if (name.equals(ATTR_TAG_LINECOLOR_BLUE)) {
			lineColorBlue = this.toInt(value);
		} else if (name.equals(ATTR_TAG_LINECOLOR_TRANSPARENT)) {
			lineColorTransparent = this.toBoolean(value);
		} else if (name.equals(ATTR_TAG_CORNERRADIUS)) {
			// Reading a number clears the infinity flag, so the last corner radius attribute read
			// decides between the two.
			if (ATTR_VALUE_CORNERRADIUSINFINITY.equals(value)) {
				cornerRadiusInfinity = true;
			} else {
				cornerRadiusInfinity = false;
				cornerRadius = this.toDouble(value);
			}
		} else {
			// Unlisted names leave every field unchanged and make the method return false.
			knownAttribute = false;
		}

		return knownAttribute;
	}

	public double getLineThickness() {
		return lineThickness;
	}

	public Color getLineColor() {
		// Builds a new Color on each call; when the color is transparent, the stored red, green
		// and blue values are ignored.
		return lineColorTransparent ? new Color(Color.TRANSPARENT) : new Color(lineColorRed, lineColorGreen, lineColorBlue);
	}

	public double getCornerRadius() {
		return cornerRadius;
	}

	public boolean getCornerRadiusInfinity() {
		return cornerRadiusInfinity;
	}

	public void setLineStyle(LineStyle lineStyle) {
		// Asserts run only when Java assertions are enabled. Only the style object changes here,
		// and lineStyleName keeps its previous value.
		assert lineStyle != null : "lineStyle is null";
		this.lineStyle = lineStyle;
	}

	public void setLineThickness(double lineThickness) {
		// The tolerance admits values just below zero that come from rounding.
		assert lineThickness > -0.0000000001 : "lineThickness < 0";
		this.lineThickness = lineThickness;
	}

	public void setLineColor(Color lineColor) {
		assert lineColor != null : "lineColor is null";
		lineColorRed = lineColor.r;
		lineColorGreen = lineColor.g;
		lineColorBlue = lineColor.b;
		lineColorTransparent = lineColor.transparent;
	}

	public void setCornerRadius(double cornerRadius) {
		assert cornerRadius > -0.0000000001 : "cornerRadius < 0";
		// Setting a finite radius clears the infinity flag.
		cornerRadiusInfinity = false;
		this.cornerRadius = cornerRadius;
	}

	public void setCornerRadiusInfinity() {
		cornerRadiusInfinity = true;
	}

	public LineStyle getLineStyle() {
		return lineStyle;
	}

	public void setAppearanceFrom(IAppearanceRO appearance) {		
		if (appearance instanceof ILineAppearanceRO) {
			ILineAppearanceRO laRO =  (ILineAppearanceRO)appearance;
			// The finite radius is set first because setCornerRadius clears the infinity flag,
			// which is then restored when the source is infinite. Sources that are not line
			// appearances leave this object unchanged.
			this.setCornerRadius(laRO.getCornerRadius());
			if (laRO.getCornerRadiusInfinity()) {
				this.setCornerRadiusInfinity();
			}
			this.setLineColor(laRO.getLineColor());
			this.setLineStyle(laRO.getLineStyle());
			this.setLineThickness(laRO.getLineThickness());
		}
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// Hands this object to the LineAppearance constructor, which builds the returned object
		// from it.
		return new LineAppearance(this);
	}	
	
}
