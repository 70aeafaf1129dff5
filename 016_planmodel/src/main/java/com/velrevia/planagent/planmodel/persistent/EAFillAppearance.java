/*
 * Stores a fill appearance, made of a fill style plus foreground and background RGBA channels, and
 * maps it to and from XML attributes under a given tag. The full constructors record fixed
 * defaults and then copy them into the working fields through setupAttributes. Reading handles one
 * attribute at a time in setSubAttributeFromXML. Writing emits only values that differ from the
 * defaults, so an appearance that is still at its defaults produces no attributes. The remaining
 * methods convert between the eight int channels and a FillColor, and copy values from another
 * fill appearance.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EAFillAppearance extends EAEncodableAttributes implements IFillAppearance {

	private static final String ATTR_TAG_FILLSTYLENAME = "stylename";
	private static final String ATTR_TAG_FILLCOLOR_FG_RED = "foreground.color.red";
	private static final String ATTR_TAG_FILLCOLOR_FG_GREEN = "foreground.color.green";
	private static final String ATTR_TAG_FILLCOLOR_FG_BLUE = "foreground.color.blue";
	private static final String ATTR_TAG_FILLCOLOR_FG_ALPHA = "foreground.color.alpha";

	private static final String ATTR_TAG_FILLCOLOR_BG_RED = "background.color.red";
	private static final String ATTR_TAG_FILLCOLOR_BG_GREEN = "background.color.green";
	private static final String ATTR_TAG_FILLCOLOR_BG_BLUE = "background.color.blue";
	private static final String ATTR_TAG_FILLCOLOR_BG_ALPHA = "background.color.alpha";


	
	/**
	 * Defaults fixed at construction. They serve both as the initial values and as the reference
	 * that decides what appendAttributesToXML leaves out.
	 */
	private final FillStyle defaultFillStyle;
	private final String defaultFillStyleName;
	private final int defaultFillColorFgRed;
	private final int defaultFillColorFgGreen;
	private final int defaultFillColorFgBlue;
	private final int defaultFillColorFgAlpha;
	private final int defaultFillColorBgRed;
	private final int defaultFillColorBgGreen;
	private final int defaultFillColorBgBlue;
	private final int defaultFillColorBgAlpha;
	
	/**
	 * Working values. fillStyleName can hold a name that matches no known FillStyle; see
	 * setSubAttributeFromXML.
	 */
	private FillStyle fillStyle;
	private String fillStyleName;
	private int fillColorFgRed;
	private int fillColorFgGreen;
	private int fillColorFgBlue;
	private int fillColorFgAlpha;
	private int fillColorBgRed;
	private int fillColorBgGreen;
	private int fillColorBgBlue;
	private int fillColorBgAlpha;
	
	/**
	 * Uses DEFAULT_FILLSTYLE as the default style and otherwise behaves like the two-argument
	 * constructor.
	 */
	public EAFillAppearance(String xmlAttrTag) {
		this(xmlAttrTag, DEFAULT_FILLSTYLE);
	}
	
	public EAFillAppearance(EAEncodableAttributes ea, String xmlAttrTag) {
		this(ea, xmlAttrTag, DEFAULT_FILLSTYLE);
	}
	
	public EAFillAppearance(String xmlAttrTag, FillStyle defaultFillStyle) {
		super(xmlAttrTag);
		
		this.defaultFillStyle = defaultFillStyle;
		// defaultFillStyle must not be null, because its name is read here.
		this.defaultFillStyleName = defaultFillStyle.getName();
		// The default foreground is opaque white, with all four channels set to 255.
		this.defaultFillColorFgRed =  255;
		this.defaultFillColorFgGreen= 255;
		this.defaultFillColorFgBlue = 255;
		this.defaultFillColorFgAlpha =255;
		this.defaultFillColorBgRed = 0;
		this.defaultFillColorBgGreen= 0;
		this.defaultFillColorBgBlue = 0;
		this.defaultFillColorBgAlpha =0;
		
		// This call must come after the defaults are assigned, because it copies them into the
		// working fields.
		setupAttributes();
	}
	
	public EAFillAppearance(EAEncodableAttributes ea, String xmlAttrTag, FillStyle defaultFillStyle) {
		super(ea, xmlAttrTag);
		
		this.defaultFillStyle = defaultFillStyle;
		this.defaultFillStyleName = defaultFillStyle.getName();
		this.defaultFillColorFgRed =  255;
		this.defaultFillColorFgGreen= 255;
		this.defaultFillColorFgBlue = 255;
		this.defaultFillColorFgAlpha =255;
		this.defaultFillColorBgRed = 0;
		this.defaultFillColorBgGreen= 0;
		this.defaultFillColorBgBlue = 0;
		this.defaultFillColorBgAlpha =0;
		
		setupAttributes();
	}
	

	private void setupAttributes() {

		// reset all attributes to their defaults
		fillStyle = defaultFillStyle;
		fillStyleName = defaultFillStyleName;
		fillColorFgRed = defaultFillColorFgRed;
		fillColorFgGreen = defaultFillColorFgGreen;
		fillColorFgBlue = defaultFillColorFgBlue;
		fillColorFgAlpha = defaultFillColorFgAlpha;
		fillColorBgRed = defaultFillColorBgRed;
		fillColorBgGreen = defaultFillColorBgGreen;
		fillColorBgBlue = defaultFillColorBgBlue;
		fillColorBgAlpha = defaultFillColorBgAlpha;
	}

	/**
	 * Writes all attributes that differ from their defaults to the context.
	 * @param writeContext (Persistency access to attribute tags)
	 */
	public void appendAttributesToXML(EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {

		// A style equal to the default writes nothing. A null style instead writes the stored
		// name.
		if (fillStyle != null) {
			if (!fillStyle.equals(defaultFillStyle)) {
				appendAttrToXML(writeContext, ATTR_TAG_FILLSTYLENAME, fillStyle.getName());
			}
		} else {
			appendAttrToXML(writeContext, ATTR_TAG_FILLSTYLENAME, fillStyleName);
		}
		// Red, green and blue are written together whenever any one of them differs from its
		// default. For example, a foreground of 255,0,255 with alpha 255 writes red 255, green 0
		// and blue 255, but no alpha.
		if ((fillColorFgRed != defaultFillColorFgRed) || (fillColorFgGreen != defaultFillColorFgGreen) || (fillColorFgBlue != defaultFillColorFgBlue)) {
			appendAttrToXML(writeContext, ATTR_TAG_FILLCOLOR_FG_RED, fillColorFgRed);
			appendAttrToXML(writeContext, ATTR_TAG_FILLCOLOR_FG_GREEN, fillColorFgGreen);
			appendAttrToXML(writeContext, ATTR_TAG_FILLCOLOR_FG_BLUE, fillColorFgBlue);
		}
		if (fillColorFgAlpha != defaultFillColorFgAlpha) {
			appendAttrToXML(writeContext, ATTR_TAG_FILLCOLOR_FG_ALPHA, fillColorFgAlpha);
		}

		
		// The background uses the same grouping. For example, channels 0,0,0 with alpha 128 write
		// only background.color.alpha = 128.
		if ((fillColorBgRed != defaultFillColorBgRed) || (fillColorBgGreen != defaultFillColorBgGreen) || (fillColorBgBlue != defaultFillColorBgBlue)) {
			appendAttrToXML(writeContext, ATTR_TAG_FILLCOLOR_BG_RED, fillColorBgRed);
			appendAttrToXML(writeContext, ATTR_TAG_FILLCOLOR_BG_GREEN, fillColorBgGreen);
			appendAttrToXML(writeContext, ATTR_TAG_FILLCOLOR_BG_BLUE, fillColorBgBlue);
		}
		if (fillColorBgAlpha != defaultFillColorBgAlpha) {
			appendAttrToXML(writeContext, ATTR_TAG_FILLCOLOR_BG_ALPHA, fillColorBgAlpha);
		}


	}

	/**
	 * Sets attributes from the XML stream. Returns false for an unknown attribute.
	 * If an attribute is set twice the last one wins.
	 */
	protected boolean setSubAttributeFromXML(String name, String value) {

		// Stays true unless no branch matches, which tells the caller this method did not handle
		// the name.
		boolean knownAttribute = true;
		if (name.equals(ATTR_TAG_FILLSTYLENAME)) {
			FillStyle style = FillStyle.fillStyleDefaultGetByName(value);
			// If no default fill style matches the name, the style falls back to the default,
			// while the raw value is kept in fillStyleName.
			if (style != null) {
				fillStyle = style;
				fillStyleName = style.getName();
			} else {
				fillStyle = defaultFillStyle;
				fillStyleName = value;
			}
		} else if (name.equals(ATTR_TAG_FILLCOLOR_FG_RED)) {
			// No range check is applied here to the parsed channel value.
			fillColorFgRed = toInt(value);
		} else if (name.equals(ATTR_TAG_FILLCOLOR_FG_GREEN)) {
			fillColorFgGreen = toInt(value);
		} else if (name.equals(ATTR_TAG_FILLCOLOR_FG_BLUE)) {
			fillColorFgBlue = toInt(value);
		} else if (name.equals(ATTR_TAG_FILLCOLOR_FG_ALPHA)) {
			fillColorFgAlpha = toInt(value);
		} else if (name.equals(ATTR_TAG_FILLCOLOR_BG_RED)) {
			fillColorBgRed = toInt(value);
		} else if (name.equals(ATTR_TAG_FILLCOLOR_BG_GREEN)) {
			fillColorBgGreen = toInt(value);
		} else if (name.equals(ATTR_TAG_FILLCOLOR_BG_BLUE)) {
			fillColorBgBlue = toInt(value);
		} else if (name.equals(ATTR_TAG_FILLCOLOR_BG_ALPHA)) {
			fillColorBgAlpha = toInt(value);
		} else {
			// unknown attribute
			knownAttribute = false;
		}

		return knownAttribute;
	}

	public FillColor getFillColor() {
		
		// Builds a new FillColor on every call from the eight channels, in the order foreground
		// RGBA then background RGBA. Changing the returned object does not affect this one.
		return new FillColor(fillColorFgRed, fillColorFgGreen, fillColorFgBlue, fillColorFgAlpha, fillColorBgRed, fillColorBgGreen, fillColorBgBlue, fillColorBgAlpha);
	}
	
	public void setFillColor(FillColor fillColor) {
		// This check runs only when assertions are enabled; otherwise a null fails at the first
		// field access.
		assert(fillColor != null) : "fillColor is null";
		
		// Alpha comes from foregroundAlpha and backgroundAlpha, not from the colour objects.
		this.fillColorFgRed = fillColor.foregroundColor.r;
		this.fillColorFgGreen = fillColor.foregroundColor.g;
		this.fillColorFgBlue = fillColor.foregroundColor.b;
		this.fillColorFgAlpha = fillColor.foregroundAlpha;
		
		this.fillColorBgRed = fillColor.backgroundColor.r;
		this.fillColorBgGreen = fillColor.backgroundColor.g;
		this.fillColorBgBlue = fillColor.backgroundColor.b;
		this.fillColorBgAlpha = fillColor.backgroundAlpha;
	}

	public void setFillStyle(FillStyle fillStyle){
		// This check runs only when assertions are enabled; otherwise a null is stored, and
		// appendAttributesToXML then writes fillStyleName in its place.
		assert (fillStyle != null ) : "fillStyle  is null" ;
		this.fillStyle = fillStyle;
	}

	
	public FillStyle getFillStyle() {

		return fillStyle;
	}

	public void setAppearanceFrom(IAppearanceRO appearance) {
		// Appearances of any other kind are ignored without an error, and this object stays
		// unchanged.
		if (!(appearance instanceof IFillAppearanceRO)) {
			return;
		}
		IFillAppearanceRO fill = (IFillAppearanceRO) appearance;

		// Both values go through the setters, so the setters' null checks apply here as well.
		setFillColor(fill.getFillColor());
		setFillStyle(fill.getFillStyle());
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// Returns a separate FillAppearance built from this object, not this object itself.
		return new FillAppearance(this);
	}


	

}
