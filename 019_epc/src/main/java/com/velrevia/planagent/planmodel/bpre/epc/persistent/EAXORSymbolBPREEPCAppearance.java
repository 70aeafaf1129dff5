/*
 * Holds the stored look of an XOR symbol, made of a color and a nested text appearance, and moves
 * it to and from XML attributes. When writing, appendAttributesToXML emits only color values that
 * differ from the default and then passes the same write context to the text appearance. When
 * reading, setSubAttributeFromXML handles one name/value pair per call: the text appearance sees
 * it first, then the color tags are matched. setAppearanceFrom and the setters take values over
 * into this object's fields rather than keeping the caller's instances.
 */
package com.velrevia.planagent.planmodel.bpre.epc.persistent;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.BPREEPCXORSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCXORSymbolAppearance;
import com.velrevia.planagent.planmodel.persistent.EATextAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EAXORSymbolBPREEPCAppearance extends EAEncodableAttributes implements IBPREEPCXORSymbolAppearance {

	private static final ILogger logger = Logger.getLogger(EAXORSymbolBPREEPCAppearance.class);

	private static final String ATTR_TAG_COLOR_RED = "color.red";
	private static final String ATTR_TAG_COLOR_GREEN = "color.green";
	private static final String ATTR_TAG_COLOR_BLUE = "color.blue";
	private static final String ATTR_TAG_COLOR_TRANSPARENT = "color.transparent";

	/**
	 * Starts with r, g and b at zero, which appendAttributesToXML treats as the default and does
	 * not write. setColor replaces this field. setSubAttributeFromXML changes its fields in place.
	 */
	private Color color = new Color(0, 0, 0);

	/**
	 * The field is final, so setTextAppearance copies into this instance. getTextAppearanceRO
	 * returns it directly, so changes made through that reference affect this appearance.
	 */
	private final EATextAppearance textAppearance = new EATextAppearance("text");

	public EAXORSymbolBPREEPCAppearance(final String attrTagPrefix) {
		super(attrTagPrefix);
	}

	public EAXORSymbolBPREEPCAppearance(final EAEncodableAttributes ea, final String attrTagPrefix) {
		super(ea, attrTagPrefix);
	}

	public void appendAttributesToXML(final EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream outp = " + writeContext + ") - start");
		}

		assert writeContext != null : "outp is NULL.";

		// Transparency is written only when it is set. A false value produces no attribute.
		if (color.transparent) {
			appendAttrToXML(writeContext, ATTR_TAG_COLOR_TRANSPARENT, color.transparent);
		}
		// RGB is written only when the color is not transparent and at least one channel is
		// nonzero. For example, (0,0,0) writes nothing here, and (10,0,0) writes all three
		// channels. Because transparent colors omit their channels, reading that XML into a fresh
		// object leaves the channels at zero.
		if ((color.r != 0 || color.g != 0 || color.b != 0) && !color.transparent) {
			appendAttrToXML(writeContext, ATTR_TAG_COLOR_RED, color.r);
			appendAttrToXML(writeContext, ATTR_TAG_COLOR_GREEN, color.g);
			appendAttrToXML(writeContext, ATTR_TAG_COLOR_BLUE, color.b);
		}

		// Text attributes are appended after the color ones in every case.
		textAppearance.appendAttributesToXML(writeContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end");
		}
	}

	protected boolean setSubAttributeFromXML(final String name, final String value) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSubAttributeFromXML(String name = " + name + ", String value = " + value + ") - start");
		}

		// Every pair goes to the text appearance first, color tags included. Its answer is used
		// only when the name matches none of the color tags.
		final boolean knownTextAttribute = textAppearance.setAttributeFromXML(name, value);
		boolean knownAttribute = true;
		if (ATTR_TAG_COLOR_RED.equals(name)) {
			color.r = toInt(value);
		} else if (ATTR_TAG_COLOR_GREEN.equals(name)) {
			color.g = toInt(value);
		} else if (ATTR_TAG_COLOR_BLUE.equals(name)) {
			color.b = toInt(value);
		} else if (ATTR_TAG_COLOR_TRANSPARENT.equals(name)) {
			color.transparent = toBoolean(value);
		} else {
			// false is returned only when neither the color tags nor the text appearance recognize
			// the name.
			knownAttribute = knownTextAttribute;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSubAttributeFromXML(String, String) - end - return value = " + knownAttribute);
		}
		return knownAttribute;
	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Null or an appearance of another symbol type fails instanceof and is ignored, leaving
		// this object as it was.
		if (!(appearance instanceof IBPREEPCXORSymbolAppearance)) {
			return;
		}
		final IBPREEPCXORSymbolAppearance orSymbol = (IBPREEPCXORSymbolAppearance) appearance;

		// Text is taken over before color, both through the setters, so nothing from the source is
		// held by reference.
		setTextAppearance(new TextAppearance(orSymbol.getTextAppearanceRO()));
		setColor(orSymbol.getColor());
	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		// Builds a new BPREEPCXORSymbolAppearance from this object's current state.
		return new BPREEPCXORSymbolAppearance(this);
	}

	@Override
	public void setColor(final Color color) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setColor(Color color = " + color + ") - start");
		}

		// The assertion guards against null only when assertions are enabled; otherwise a null
		// reaches the Color constructor.
		assert color != null : "color is NULL.";

		// Stores a Color newly built from the argument, not the caller's instance.
		this.color = new Color(color);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setColor(Color) - end");
		}
	}

	@Override
	public Color getColor() {
		// Returns a Color newly built from the stored one rather than the stored instance.
		return new Color(color);
	}

	@Override
	public void setTextAppearance(final ITextAppearanceRO textAppearance) {
		// Copies into the final field instead of replacing it, so references from
		// getTextAppearanceRO stay current.
		TextAppearance.copy(textAppearance, this.textAppearance);
	}

	@Override
	public ITextAppearanceRO getTextAppearanceRO() {
		return textAppearance;
	}

	public ITextAppearance getTextAppearance() {
		// Returns the same instance as getTextAppearanceRO, typed as the writable interface.
		return (ITextAppearance) getTextAppearanceRO();
	}
}
