/*
 * Handles the persistent line and fill appearance of a competency multi-instance symbol, reading
 * and writing them as XML attributes through two child objects. Both constructors call super and
 * then build the children, each given this object and a fixed sub-prefix. On write, the line
 * child's attributes come before the fill child's. On read, a name goes to the fill child only if
 * the line child returns false. Updates copy values into the existing children rather than
 * replacing them.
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
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDCompetencyMultiInstanceSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDCompetencyMultiInstanceSymbolAppearance;
import com.velrevia.planagent.planmodel.persistent.EAFillAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EACompetencyMultiInstanceSymbolBPMNBPDAppearance
		extends EAEncodableAttributes
		implements
			IBPMNBPDCompetencyMultiInstanceSymbolAppearance {

	private final static ILogger logger = Logger
			.getLogger(EACompetencyMultiInstanceSymbolBPMNBPDAppearance.class);

	/**
	 * These sub-prefixes are passed, together with this object, to the line and fill child
	 * constructors.
	 */
	private final static String LINE_APPEARANCE_PREFIX = "line";
	private final static String FILL_APPEARANCE_PREFIX = "fill";

	/**
	 * Because these fields are final, the getters return one stable object each for the lifetime
	 * of this instance.
	 */
	private final EALineAppearance lineAppearance;
	private final EAFillAppearance fillAppearance;

	public EACompetencyMultiInstanceSymbolBPMNBPDAppearance(String attrTagPrefix) {
		super(attrTagPrefix);

		this.lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
		this.fillAppearance = new EAFillAppearance(this, FILL_APPEARANCE_PREFIX);
	}

	public EACompetencyMultiInstanceSymbolBPMNBPDAppearance(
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

		// A null context fails here only when assertions are enabled at runtime.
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

		// Whether the name is known to this object depends on the line child accepting it or,
		// failing that, the fill child.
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
		// A null source or one of an unrelated appearance type is skipped silently, and nothing is
		// changed.
		if (appearance instanceof IBPMNBPDCompetencyMultiInstanceSymbolAppearance == false) {
			return;
		}

		final IBPMNBPDCompetencyMultiInstanceSymbolAppearance symbolAppearance = (IBPMNBPDCompetencyMultiInstanceSymbolAppearance) appearance;

		// Fresh appearance objects are built from the source's read-only line and fill views and
		// then copied into this object's children through the setters.
		this.setLineAppearance(new LineAppearance(symbolAppearance
				.getLineAppearanceRO()));
		this.setFillAppearance(new FillAppearance(symbolAppearance
				.getFillAppearanceRO()));

	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		return new BPMNBPDCompetencyMultiInstanceSymbolAppearance(this);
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
		// The cast gives a writable interface onto the same line child; it works only if that
		// child also implements ILineAppearance.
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
