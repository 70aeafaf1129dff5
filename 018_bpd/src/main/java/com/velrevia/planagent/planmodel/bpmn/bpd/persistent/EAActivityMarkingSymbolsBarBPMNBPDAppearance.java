/*
 * Persists the line and fill styling of an activity marking-symbols bar as XML attributes, using
 * two child objects created in the constructor. Writing emits the line child's attributes and then
 * the fill child's. Reading offers each attribute to the line child first and to the fill child
 * only if the line child rejects it. The setters copy values into these fixed children, and the
 * getters return the same children.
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
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDActivityMarkingSymbolsBarAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDActivityMarkingSymbolsBarAppearance;
import com.velrevia.planagent.planmodel.persistent.EAFillAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EAActivityMarkingSymbolsBarBPMNBPDAppearance
		extends EAEncodableAttributes
		implements
			IBPMNBPDActivityMarkingSymbolsBarAppearance {

	private final static ILogger logger = Logger
			.getLogger(EAActivityMarkingSymbolsBarBPMNBPDAppearance.class);

	private final static String LINE_APPEARANCE_PREFIX = "line";
	private final static String FILL_APPEARANCE_PREFIX = "fill";

	/**
	 * These fields are final, so the setters copy into these objects and never replace them, and
	 * the getters always return the same instances.
	 */
	private final EALineAppearance lineAppearance;
	private final EAFillAppearance fillAppearance;

	public EAActivityMarkingSymbolsBarBPMNBPDAppearance(String attrTagPrefix) {
		super(attrTagPrefix);

		// The children are built only after super returns, because each one is given this object;
		// the other constructor repeats the same two steps.
		this.lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
		this.fillAppearance = new EAFillAppearance(this, FILL_APPEARANCE_PREFIX);
	}

	public EAActivityMarkingSymbolsBarBPMNBPDAppearance(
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

		// This check runs only when assertions are enabled; otherwise a null context is passed on
		// to the children unchecked.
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

		// The line child gets the first chance at each name; if it returns true, the fill child is
		// never asked.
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
		// An appearance of another type is ignored without error, and so is null, since instanceof
		// is false for null.
		if (appearance instanceof IBPMNBPDActivityMarkingSymbolsBarAppearance == false) {
			return;
		}

		final IBPMNBPDActivityMarkingSymbolsBarAppearance subProcessSymbol = (IBPMNBPDActivityMarkingSymbolsBarAppearance) appearance;

		// New LineAppearance and FillAppearance objects are built from the source's read-only
		// views and then copied into this object's own children.
		this.setLineAppearance(new LineAppearance(subProcessSymbol
				.getLineAppearanceRO()));
		this.setFillAppearance(new FillAppearance(subProcessSymbol
				.getFillAppearanceRO()));

	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		return new BPMNBPDActivityMarkingSymbolsBarAppearance(this);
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
		// The cast depends on the stored line child also being an ILineAppearance, and it returns
		// a writable view of that same object.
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
