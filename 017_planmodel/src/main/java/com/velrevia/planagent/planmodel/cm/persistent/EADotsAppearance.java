/*
 * Holds the dot size, color and spacing of a dots appearance and maps them to and from prefixed
 * XML attributes. Writing omits every value that equals its default (size 1, black, distance 5).
 * Reading sets only the attributes present, so omitted ones keep those defaults. Colors are stored
 * and handed out as new Color objects, so outside holders never share the stored instance.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.cm.appearance.DotsAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IDotsAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IDotsAppearanceRO;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EADotsAppearance extends EAEncodableAttributes implements IDotsAppearance {

	// ====================================
	// ===== XML attribute tag list =====
	// ====================================
	private static final String ATTR_TAG_SIZE = "size"; //$NON-NLS-1$

	private static final String ATTR_TAG_COLOR_RED = "color.red"; //$NON-NLS-1$
	private static final String ATTR_TAG_COLOR_GREEN = "color.green"; //$NON-NLS-1$
	private static final String ATTR_TAG_COLOR_BLUE = "color.blue"; //$NON-NLS-1$
	private static final String ATTR_TAG_COLOR_TRANSPARENT = "color.transparent"; //$NON-NLS-1$

	private static final String ATTR_TAG_DISTANCE = "distance"; //$NON-NLS-1$

	// ===========================
	// ===== Attribute list =====
	// ===========================
	private double size = 1;

	private Color color = new Color(0,0,0);

	private double distance = 5;

	// ===========================
	// ===== Constructors =====
	// ===========================

	public EADotsAppearance(String attrTagPrefix) {
		super(attrTagPrefix);
	}

	public EADotsAppearance(EAEncodableAttributes ea, String xmlAttrTag) {
		super(ea, xmlAttrTag);
	}

	// ===============================
	// ===== XML-encoding tools (part of the class) =====
	// ===============================
	public void appendAttributesToXML(EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {
		assert writeContext != null : "outp is NULL."; //$NON-NLS-1$

		// Values within 1e-10 of the default are skipped; for example, size 1.00000000001 is not
		// written, while 1.5 is.
		if (Math.abs(size-1) >= 1.0E-10) {
			appendAttrToXML(writeContext, ATTR_TAG_SIZE, size);
		}
		
		// A transparent color is written only as this flag. The channel block below is skipped for
		// it, so its red, green and blue are not stored.
		if (color.transparent) {
			appendAttrToXML(writeContext, ATTR_TAG_COLOR_TRANSPARENT, color.transparent);
		}
		
		// Black (0,0,0) is the default and is not written. Any nonzero channel writes all three,
		// so reading rebuilds the full color.
		if (((color.r != 0) || (color.g != 0) || (color.b != 0)) && !color.transparent) {
			appendAttrToXML(writeContext, ATTR_TAG_COLOR_RED, color.r);
			appendAttrToXML(writeContext, ATTR_TAG_COLOR_GREEN, color.g);
			appendAttrToXML(writeContext, ATTR_TAG_COLOR_BLUE, color.b);
		}
		
		if (Math.abs(distance-5) >= 1.0E-10) {
			appendAttrToXML(writeContext, ATTR_TAG_DISTANCE, distance);
		}
		
	}

	/**
	 * Returns false for names it does not own, so the caller can offer them elsewhere. Channel
	 * values are parsed as ints straight into the stored color.
	 */
	protected boolean setSubAttributeFromXML(String name, String value) {
		boolean knownAttribute = true;

		if (ATTR_TAG_SIZE.equals(name)) {
			size = toDouble(value);
		}  else if (ATTR_TAG_COLOR_RED.equals(name)) {
			color.r = toInt(value);
		}else if (ATTR_TAG_COLOR_GREEN.equals(name)) {
			color.g = toInt(value);
		}else if (ATTR_TAG_COLOR_BLUE.equals(name)) {
			color.b = toInt(value);
		}else if (ATTR_TAG_COLOR_TRANSPARENT.equals(name)) {
			color.transparent = toBoolean(value);
		} else if (ATTR_TAG_DISTANCE.equals(name)) {
			distance = toDouble(value);
		} else {
			knownAttribute = false;
		}

		return knownAttribute;
	}
	
	
	public void setSize(double size){
		assert size >= 0 : "size is smaller than 0"; //$NON-NLS-1$
		this.size = size;
	}
	
	public void setColor(Color color){
		assert color != null : "color is NULL."; //$NON-NLS-1$
		this.color = new Color(color);
	}
	
	
	public void setDistance(double distance){
		assert distance >= 0 : "distance is less than 0"; //$NON-NLS-1$
		this.distance = distance;
	}
	
	public double getSize() {
		return size;
	}
	public Color getColor() {
		return new Color(color);
	}
	
	
	public double getDistance() {
		return distance;
	}
	
	/**
	 * Appearances of any other type are ignored silently. Values pass through the setters, so
	 * their assertions apply and a negative size or distance trips them.
	 */
	public void setAppearanceFrom(IAppearanceRO appearance) {
		if (!(appearance instanceof IDotsAppearanceRO)) {
			return;
		}

		IDotsAppearanceRO dots = (IDotsAppearanceRO) appearance;

		setColor			(dots.getColor());
		setDistance			(dots.getDistance());
		setSize				(dots.getSize());
	}

	public IAppearanceRO getAppearanceAsCopy() {
		return new DotsAppearance(this);
	}


	

}
