/*
 * Holds the size, color and direction of a request symbol and encodes them as XML attributes under
 * a tag prefix handed to the base class. appendAttributesToXML writes only the values that differ
 * from their defaults. setSubAttributeFromXML reads them back one attribute at a time and returns
 * false for names it does not match. The setters and getters pass colors through new Color(...)
 * both on the way in and on the way out. setAppearanceFrom and getAppearanceAsCopy move the same
 * three values to and from other appearance objects.
 */
package com.velrevia.planagent.planmodel.fmc.bd.persistent;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDRequestSymbolAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.IFMCBDRequestSymbolAppearance;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.IFMCBDRequestSymbolAppearanceRO;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EARequestSymbolFMCBDAppearance extends EAEncodableAttributes implements IFMCBDRequestSymbolAppearance {

	private static final ILogger	logger				= Logger.getLogger(EARequestSymbolFMCBDAppearance.class);

	private static final String		ATTR_TAG_SIZE					= "size";
	private static final String		ATTR_TAG_COLOR_RED				= "color.red";
	private static final String		ATTR_TAG_COLOR_GREEN			= "color.green";
	private static final String		ATTR_TAG_COLOR_BLUE				= "color.blue";
	private static final String		ATTR_TAG_COLOR_TRANSPARENT		= "color.transparent";
	private static final String		ATTR_TAG_DIRECTION				= "direction";

	/**
	 * The default 2.5 is repeated in the comparison in appendAttributesToXML, so both must change
	 * together, or a size equal to the new default would be written needlessly and 2.5 would be
	 * dropped.
	 */
	private double		size					= 2.5;
	/**
	 * Black is the default that appendAttributesToXML leaves out of the XML. Changing it here
	 * without changing that check would make a saved black color reload as the new default.
	 */
	private Color		color					= new Color(0, 0, 0);
	/**
	 * DEFAULT_DIRECTION is not declared in this class, and appendAttributesToXML compares against
	 * the same constant to decide whether to write the angle.
	 */
	private Direction	direction				= DEFAULT_DIRECTION;


	public EARequestSymbolFMCBDAppearance(String attrTagPrefix) {
		super(attrTagPrefix);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EARequestSymbolAppearance(String attrTagPrefix = " + attrTagPrefix + ") - start");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EARequestSymbolAppearance(String) - end");
		}
	}

	public EARequestSymbolFMCBDAppearance(EAEncodableAttributes ea, String xmlAttrTag) {
		super(ea, xmlAttrTag);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EARequestSymbolAppearance(EAEncodableAttributes ea = " + ea + ", String xmlAttrTag = " + xmlAttrTag + ") - start");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EARequestSymbolAppearance(EAEncodableAttributes, String) - end");
		}
	}

	public void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start");
		}

		assert outp != null : "outp is NULL.";

		// Sizes within 1e-10 of 2.5 count as the default and are not written. For example,
		// 2.5000000000001 is omitted and reloads as exactly 2.5.
		if (Math.abs(size - 2.5) >= 1.0e-10) {
			appendAttrToXML(outp, ATTR_TAG_SIZE, size);
		}

		// Only true is written, because false is what a newly constructed object would hold when
		// this attribute is absent.
		if (color.transparent) {
			appendAttrToXML(outp, ATTR_TAG_COLOR_TRANSPARENT, color.transparent);
		}

		// If any channel is non-zero, all three channels are written, so (0,0,7) writes red 0,
		// green 0 and blue 7. A transparent color writes no channels, so transparent red (255,0,0)
		// reloads with the channels of the field default instead.
		if ((color.r != 0 || color.g != 0 || color.b != 0) && !color.transparent) {
			appendAttrToXML(outp, ATTR_TAG_COLOR_RED, color.r);
			appendAttrToXML(outp, ATTR_TAG_COLOR_GREEN, color.g);
			appendAttrToXML(outp, ATTR_TAG_COLOR_BLUE, color.b);
		}
		
		// The direction is saved only as its angle, which setSubAttributeFromXML turns back into a
		// Direction through Direction.valueOf.
		if (!direction.equalsDirection(DEFAULT_DIRECTION)){
			appendAttrToXML(outp, ATTR_TAG_DIRECTION, direction.getAngle());
		}
		

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end");
		}
	}

	/**
	 * Each name is compared exactly against the unprefixed tag constants. Color channels are
	 * written into the stored Color object itself rather than into a replacement, so the channels
	 * that are absent keep their current values.
	 */
	protected boolean setSubAttributeFromXML(String name, String value) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSubAttributeFromXML(String name = " + name + ", String value = " + value + ") - start");
		}

		boolean knownAttribute = true;

		if (ATTR_TAG_SIZE.equals(name)) {
			size = toDouble(value);

		} else if (ATTR_TAG_COLOR_RED.equals(name)) {
			color.r = toInt(value);
		} else if (ATTR_TAG_COLOR_GREEN.equals(name)) {
			color.g = toInt(value);
		} else if (ATTR_TAG_COLOR_BLUE.equals(name)) {
			color.b = toInt(value);
		} else if (ATTR_TAG_COLOR_TRANSPARENT.equals(name)) {
			color.transparent = toBoolean(value);
		} else if (ATTR_TAG_DIRECTION.equals(name)) {
			// This reverses the getAngle call that appendAttributesToXML uses to write the
			// direction.
			double angle = toDouble(value);
			direction = Direction.valueOf(angle);
			
		} else {
			knownAttribute = false;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSubAttributeFromXML(String, String) - end - return value = " + knownAttribute);
		}
		return knownAttribute;
	}

	@Override
	public void setColor(Color color) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setColor(Color color = " + color + ") - start");
		}

		// The assert only runs when assertions are enabled. With them off, a null reaches new
		// Color(color).
		assert color != null : "color is NULL.";
		this.color = new Color(color);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setColor(Color) - end");
		}
	}

	@Override
	public void setSize(double size) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSize(double size = " + size + ") - start");
		}

		// Like the color check, this is an assert, so negative sizes are stored when assertions
		// are disabled.
		assert size >= 0 : "size is less than 0";
		this.size = size;

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSize(double) - end");
		}
	}

	@Override
	public void setDirection(Direction direction) {

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setDirection(Direction direction = " + direction + ") - start");
		}

		// The direction is kept without a copy or a null check, and appendAttributesToXML later
		// calls equalsDirection on it.
		this.direction = direction;

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setDirection(direction) - end");
		}
	}

	@Override
	public Color getColor() {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "getColor() - start");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "getColor() - end - return value = " + color);
		}
		// Returns a new Color built from the field rather than the field itself.
		return new Color(color);
	}

	@Override
	public double getSize() {

		if (logger.isDebugEnabled()) {
			logger.debug(51, "getSize() - start");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "getSize() - end - return value = " + size);
		}
		return size;
	}

	@Override
	public Direction getDirection() {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "getDirection() - start");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "getDirection() - end - return value = " + direction);
		}
		return direction;
	}

	/**
	 * Any other appearance type, and null, fails the instanceof test and leaves this object
	 * unchanged. Matching values go through the setters, so their asserts apply to them.
	 */
	public void setAppearanceFrom(IAppearanceRO appearance) {
		if (appearance instanceof IFMCBDRequestSymbolAppearanceRO == false) {
			return;
		}

		IFMCBDRequestSymbolAppearanceRO rs = (IFMCBDRequestSymbolAppearanceRO) appearance;
		setColor(rs.getColor());
		setSize(rs.getSize());
		setDirection(rs.getDirection());
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// Passes this object to the FMCBDRequestSymbolAppearance constructor, which builds the
		// copy from it.
		return new FMCBDRequestSymbolAppearance(this);
	}
}
