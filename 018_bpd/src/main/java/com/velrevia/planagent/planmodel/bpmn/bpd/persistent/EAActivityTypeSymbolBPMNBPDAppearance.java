/*
 * Encodes the line and fill styling of an activity type symbol as XML attributes, held in two
 * child objects that both constructors create after calling super. Output writes the line child's
 * attributes and then the fill child's. Input tries the line child first and falls back to the
 * fill child. setAppearanceFrom and the two setters only copy values into those children, so any
 * reference already obtained from a getter sees later changes.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityTypeSymbolAppearance;
import com.velrevia.planagent.planmodel.persistent.EAFillAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EAActivityTypeSymbolBPMNBPDAppearance
		extends EAEncodableAttributes
		implements
			IBPMNBPDActivityTypeSymbolAppearance {

	private final static ILogger logger = Logger
			.getLogger(EAActivityTypeSymbolBPMNBPDAppearance.class);

	private final static String LINE_APPEARANCE_PREFIX = "line";
	private final static String FILL_APPEARANCE_PREFIX = "fill";

	/**
	 * These final children are created once per object; setLineAppearance and setFillAppearance
	 * update their contents instead of reassigning them.
	 */
	private final EALineAppearance lineAppearance;
	private final EAFillAppearance fillAppearance;

	public EAActivityTypeSymbolBPMNBPDAppearance(String attrTagPrefix) {
		super(attrTagPrefix);

		this.lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
		this.fillAppearance = new EAFillAppearance(this, FILL_APPEARANCE_PREFIX);
	}

	/**
	 * This variant passes an existing attribute container ea to the superclass along with the
	 * prefix, then builds the children as the one-argument constructor does.
	 */
	public EAActivityTypeSymbolBPMNBPDAppearance(
			EAEncodableAttributes ea, String attrTagPrefix) {
		super(ea, attrTagPrefix);
		this.lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
		this.fillAppearance = new EAFillAppearance(this, FILL_APPEARANCE_PREFIX);
	}

	public void appendAttributesToXML(final EncodableObjectBase.WriteContext writeContext)
			throws EXEncoderException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream outp = " + writeContext + ") - start");
		}

		assert writeContext != null : "outp is NULL.";

		// The order here sets the attribute order in the output: line first, then fill.
		lineAppearance.appendAttributesToXML(writeContext);
		fillAppearance.appendAttributesToXML(writeContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end");
		}
	}

	protected boolean setSubAttributeFromXML(final String name, final String value) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSubAttributeFromXML(String name = " + name + ", String value = " + value
					+ ") - start");
		}

		boolean knownAttribute = lineAppearance.setAttributeFromXML(name, value);

		// The fill child is consulted only after the line child has rejected the name. For
		// example, if both calls return false, the method reports the attribute as unknown.
		if (knownAttribute == false) {
			knownAttribute = fillAppearance.setAttributeFromXML(name, value);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSubAttributeFromXML(String, String) - end - return value = " + knownAttribute);
		}
		return knownAttribute;
	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Sources of any other appearance type, including null, leave this object unchanged.
		if (appearance instanceof IBPMNBPDActivityTypeSymbolAppearance == false) {
			return;
		}

		final IBPMNBPDActivityTypeSymbolAppearance symbolAppearance = (IBPMNBPDActivityTypeSymbolAppearance) appearance;

		this.setLineAppearance(new LineAppearance(symbolAppearance
				.getLineAppearanceRO()));
		this.setFillAppearance(new FillAppearance(symbolAppearance
				.getFillAppearanceRO()));

	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		// Returns a new appearance object built from this one, not this persistent instance
		// itself.
		return new BPMNBPDActivityTypeSymbolAppearance(this);
	}

	// line appearance
	@Override
	public void setLineAppearance(final ILineAppearanceRO lineAppearance) {
		// Copies the incoming values into the existing line child, so the field keeps pointing at
		// the same object.
		LineAppearance.copy(lineAppearance, this.lineAppearance);
	}

	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		return lineAppearance;
	}

	public ILineAppearance getLineAppearance() {
		return (ILineAppearance) getLineAppearanceRO();
	}

	// fill appearance
	@Override
	public void setFillAppearance(final IFillAppearanceRO fillAppearance) {
		FillAppearance.copy(fillAppearance, this.fillAppearance);
	}

	@Override
	public IFillAppearanceRO getFillAppearanceRO() {
		return fillAppearance;
	}

	public IFillAppearance getFillAppearance() {
		return (IFillAppearance) getFillAppearanceRO();
	}
}
