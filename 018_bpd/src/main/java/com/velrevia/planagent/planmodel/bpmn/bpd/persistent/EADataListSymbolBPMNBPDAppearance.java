/*
 * Keeps the line and fill styling of a data list symbol in two child objects and maps them to and
 * from XML attributes. Writing delegates first to the line child and then to the fill child.
 * Reading hands each name to the line child and, if that child rejects it, to the fill child.
 * Copying from another appearance and the setters update the children in place, which is why the
 * fields can stay final.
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
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDDataListSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDDataListSymbolAppearance;
import com.velrevia.planagent.planmodel.persistent.EAFillAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EADataListSymbolBPMNBPDAppearance
		extends EAEncodableAttributes
		implements
			IBPMNBPDDataListSymbolAppearance {

	private final static ILogger logger = Logger
			.getLogger(EADataListSymbolBPMNBPDAppearance.class);

	private final static String LINE_APPEARANCE_PREFIX = "line";
	private final static String FILL_APPEARANCE_PREFIX = "fill";

	/**
	 * These children are created in the constructors, are never reassigned, and are returned
	 * directly by the getters.
	 */
	private final EALineAppearance lineAppearance;
	private final EAFillAppearance fillAppearance;

	public EADataListSymbolBPMNBPDAppearance(String attrTagPrefix) {
		super(attrTagPrefix);

		// This runs after super because the children receive this object, which would not be fully
		// set up by the superclass call alone.
		this.lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
		this.fillAppearance = new EAFillAppearance(this, FILL_APPEARANCE_PREFIX);
	}

	public EADataListSymbolBPMNBPDAppearance(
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

		// This assertion is active only with assertions enabled; without it, a null context goes
		// straight to the child writers.
		assert writeContext != null : "outp is NULL.";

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

		// The line child is asked first, and a true result short-circuits the lookup. The method
		// returns false only when both children reject the name.
		boolean knownAttribute = lineAppearance.setAttributeFromXML(name, value);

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
		// Sources that are not data list symbol appearances, including null, are ignored.
		if (appearance instanceof IBPMNBPDDataListSymbolAppearance == false) {
			return;
		}

		final IBPMNBPDDataListSymbolAppearance symbolAppearance = (IBPMNBPDDataListSymbolAppearance) appearance;

		// The source's read-only views are wrapped in new LineAppearance and FillAppearance
		// objects before their values are copied into this object.
		this.setLineAppearance(new LineAppearance(symbolAppearance
				.getLineAppearanceRO()));
		this.setFillAppearance(new FillAppearance(symbolAppearance
				.getFillAppearanceRO()));

	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		return new BPMNBPDDataListSymbolAppearance(this);
	}

	// line appearance
	@Override
	public void setLineAppearance(final ILineAppearanceRO lineAppearance) {
		LineAppearance.copy(lineAppearance, this.lineAppearance);
	}

	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		return lineAppearance;
	}

	public ILineAppearance getLineAppearance() {
		// The cast assumes the stored line child is also an ILineAppearance, and it exposes that
		// same object for editing.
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
		// The cast assumes the stored fill child is also an IFillAppearance, and it returns that
		// same object, not a copy.
		return (IFillAppearance) getFillAppearanceRO();
	}
}
