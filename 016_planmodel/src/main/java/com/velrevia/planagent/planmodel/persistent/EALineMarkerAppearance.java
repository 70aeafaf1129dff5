/*
 * Holds the stored appearance of a line marker (marker style, size, outline color and fill color)
 * and converts it to and from XML attributes through the EAEncodableAttributes base. The
 * constructor sets fixed defaults: size 0.75, a black outline, and a fill whose red, green, blue
 * and alpha are all 255. appendAttributesToXML compares the current values against those same
 * literals and writes only what differs. setSubAttributeFromXML sets one field for each attribute
 * name it reads. setAppearanceFrom copies another marker appearance through the public setters.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EALineMarkerAppearance extends EAEncodableAttributes implements ILineMarkerAppearance {

	/** attribute tags **/
	private static final String ATTR_TAG_LINEMARKER_STYLENAME = "stylename";
	private static final String ATTR_TAG_LINEMARKER_SIZE = "size";
	private static final String ATTR_TAG_LINEMARKER_COLOR_RED = "color.red";
	private static final String ATTR_TAG_LINEMARKER_COLOR_GREEN = "color.green";
	private static final String ATTR_TAG_LINEMARKER_COLOR_BLUE = "color.blue";
	private static final String ATTR_TAG_LINEMARKER_COLOR_TRANSPARENT = "color.transparent";
	private static final String ATTR_TAG_LINEMARKER_FILLCOLOR_RED = "fillcolor.red";
	private static final String ATTR_TAG_LINEMARKER_FILLCOLOR_GREEN = "fillcolor.green";
	private static final String ATTR_TAG_LINEMARKER_FILLCOLOR_BLUE = "fillcolor.blue";
	private static final String ATTR_TAG_LINEMARKER_FILLCOLOR_ALPHA = "fillcolor.alpha";

	/** attributes **/
	private LineMarker lineMarker;
	/**
	 * Holds the name of the resolved marker, or the raw name read from XML when the lookup found
	 * no marker for it.
	 */
	private String lineMarkerStyleName;
	private double lineMarkerSize;
	private int lineMarkerColorRed;
	private int lineMarkerColorGreen;
	private int lineMarkerColorBlue;
	private boolean lineMarkerColorTransparent;	
	private int lineMarkerFillColorRed;
	private int lineMarkerFillColorGreen;
	private int lineMarkerFillColorBlue;
	/**
	 * The fill color is stored as separate components plus alpha, taken from a FillColor's
	 * foreground color and foreground alpha.
	 */
	private int lineMarkerFillColorAlpha;
	
	/** constructors **/
	public EALineMarkerAppearance(String xmlAttrTag) {
		super(xmlAttrTag);

		// The style defaults come from interface constants. The numeric defaults here are repeated
		// as literals in appendAttributesToXML, so both places must change together.
		this.lineMarker = DEFAULT_LINEMARKER;
		this.lineMarkerStyleName = DEFAULT_LINEMARKER_STYLENAME;
		this.lineMarkerSize = 0.75;
		this.lineMarkerColorRed = 0;
		this.lineMarkerColorGreen = 0;
		this.lineMarkerColorBlue = 0;
		this.lineMarkerColorTransparent = false;
		this.lineMarkerFillColorRed = 255;
		this.lineMarkerFillColorGreen = 255;
		this.lineMarkerFillColorBlue = 255;
		this.lineMarkerFillColorAlpha = 255;
	}

	@Override
	public void appendAttributesToXML(EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {
		// When a marker object is held, its name is written only if it differs from the default
		// marker. The raw style name is written only when no marker object is held.
		if (lineMarker != null) {
			if (!lineMarker.equals(DEFAULT_LINEMARKER)) {
				appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_STYLENAME, lineMarker.getName());
			}
		} else {
			appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_STYLENAME, lineMarkerStyleName); // this may cause problems with null, but one of both has to be != null
		}

		// Size 0.75 is the default, and the tolerance of 1e-10 keeps rounding noise from being
		// written.
		if (Math.abs(lineMarkerSize - 0.75) > 0.0000000001) {
			appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_SIZE, lineMarkerSize);
		}

		// The transparent flag is written only when true, which matches the constructor's default
		// of false.
		if (lineMarkerColorTransparent) {
			appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_COLOR_TRANSPARENT, lineMarkerColorTransparent);
		}

		// The outline color is written as three components once any one differs from black, and
		// not at all when the color is transparent.
		if (!(lineMarkerColorRed == 0 && lineMarkerColorGreen == 0 && lineMarkerColorBlue == 0)) {
			if (!lineMarkerColorTransparent) {
				appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_COLOR_RED, lineMarkerColorRed);
				appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_COLOR_GREEN, lineMarkerColorGreen);
				appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_COLOR_BLUE, lineMarkerColorBlue);
			}
		}

		// The fill is written as all four values whenever any one differs from 255. For example,
		// white with alpha 128 writes 255, 255, 255 and 128.
		if (!(lineMarkerFillColorRed == 255
				&& lineMarkerFillColorGreen == 255
				&& lineMarkerFillColorBlue == 255
				&& lineMarkerFillColorAlpha == 255)) {
			appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_FILLCOLOR_RED, lineMarkerFillColorRed);
			appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_FILLCOLOR_GREEN, lineMarkerFillColorGreen);
			appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_FILLCOLOR_BLUE, lineMarkerFillColorBlue);
			appendAttrToXML(writeContext, ATTR_TAG_LINEMARKER_FILLCOLOR_ALPHA, lineMarkerFillColorAlpha);
		}
	}

	protected boolean setSubAttributeFromXML(String name, String value) {
		boolean knownAttribute = true;

		if (name.equals(ATTR_TAG_LINEMARKER_STYLENAME)) {
			
			// A known name sets the marker and its canonical name. An unknown name keeps the
			// default marker and stores the raw text as the style name.
			LineMarker lm = LineMarker.lineMarkerDefaultGetByName(value);
			if (lm != null) {
				lineMarker = lm;
				lineMarkerStyleName = lm.getName();
			} else {
				lineMarker = DEFAULT_LINEMARKER;
				lineMarkerStyleName = value;
			}
		} else if (name.equals(ATTR_TAG_LINEMARKER_SIZE)) {
			lineMarkerSize = toDouble(value);
		} else if (name.equals(ATTR_TAG_LINEMARKER_COLOR_RED))
			lineMarkerColorRed = this.toInt(value);
		else if (name.equals(ATTR_TAG_LINEMARKER_COLOR_GREEN))
			lineMarkerColorGreen = this.toInt(value);
		else if (name.equals(ATTR_TAG_LINEMARKER_COLOR_BLUE))
			lineMarkerColorBlue = this.toInt(value);
		else if (name.equals(ATTR_TAG_LINEMARKER_COLOR_TRANSPARENT))
			lineMarkerColorTransparent = this.toBoolean(value);
		else if (name.equals(ATTR_TAG_LINEMARKER_FILLCOLOR_RED))
			lineMarkerFillColorRed = this.toInt(value);
		else if (name.equals(ATTR_TAG_LINEMARKER_FILLCOLOR_GREEN))
			lineMarkerFillColorGreen = this.toInt(value);
		else if (name.equals(ATTR_TAG_LINEMARKER_FILLCOLOR_BLUE))
			lineMarkerFillColorBlue = this.toInt(value);
		else if (name.equals(ATTR_TAG_LINEMARKER_FILLCOLOR_ALPHA))
			lineMarkerFillColorAlpha = this.toInt(value);
		else
			knownAttribute = false;

		// Returns false for unlisted names, leaving every field unchanged.
		return knownAttribute;
	}

	public double getLineMarkerSize() {
		return lineMarkerSize;
	}

	/**
	 * Builds a new Color on each call; when the color is transparent, the stored components are
	 * ignored.
	 */
	public Color getLineMarkerColor() {
		return (lineMarkerColorTransparent
			? new Color(Color.TRANSPARENT)
			: new Color(lineMarkerColorRed, lineMarkerColorGreen, lineMarkerColorBlue));
	}

	/**
	 * Builds a new FillColor from the four stored values on each call.
	 */
	public FillColor getLineMarkerFillColor() {
		return new FillColor(
			lineMarkerFillColorRed,
			lineMarkerFillColorGreen,
			lineMarkerFillColorBlue,
			lineMarkerFillColorAlpha);
	}

	/**
	 * The size is stored without any range check.
	 */
	public void setLineMarkerSize(double lineMarkerSize) {
		this.lineMarkerSize = lineMarkerSize;
	}

	public void setLineMarkerColor(Color color) {
		assert color != null : "color is null";
		this.lineMarkerColorRed = color.r;
		this.lineMarkerColorGreen = color.g;
		this.lineMarkerColorBlue = color.b;
		this.lineMarkerColorTransparent = color.transparent;
	}

	public void setLineMarkerFillColor(FillColor color) {
		assert color != null : "color is null";
		// Only the foreground color's components and the foreground alpha are kept; any other part
		// of the FillColor is not stored.
		lineMarkerFillColorRed = color.foregroundColor.r;
		lineMarkerFillColorGreen = color.foregroundColor.g;
		lineMarkerFillColorBlue = color.foregroundColor.b;
		lineMarkerFillColorAlpha = color.foregroundAlpha;
	}

	public void setLineMarkerStyle(LineMarker lineMarkerStyle) {
		// Asserts run only when Java assertions are enabled. Only the marker object changes here,
		// and lineMarkerStyleName keeps its previous value.
		assert lineMarkerStyle != null : "lineMarkerStyle is null";
		this.lineMarker = lineMarkerStyle;
	}

	public LineMarker getLineMarkerStyle() {
		return lineMarker;
	}

	public void setAppearanceFrom(IAppearanceRO appearance) {		
		if (appearance instanceof ILineMarkerAppearanceRO) {
			ILineMarkerAppearanceRO lmaRO =  (ILineMarkerAppearanceRO)appearance;
			// Sources that are not line marker appearances leave this object unchanged.
			this.setLineMarkerColor(lmaRO.getLineMarkerColor());
			this.setLineMarkerFillColor(lmaRO.getLineMarkerFillColor());
			this.setLineMarkerSize(lmaRO.getLineMarkerSize());
			this.setLineMarkerStyle(lmaRO.getLineMarkerStyle());
		}
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// Hands this object to the LineMarkerAppearance constructor, which builds the returned
		// object from it.
		return new LineMarkerAppearance(this);
	}	

}
