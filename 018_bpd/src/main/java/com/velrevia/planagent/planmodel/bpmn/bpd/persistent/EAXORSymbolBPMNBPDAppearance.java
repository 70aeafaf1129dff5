/*
 * Stores the line appearance of a BPMN BPD XOR symbol as XML-encodable attributes, with no fill
 * part. The class is marked deprecated. It owns a single EALineAppearance to which serialization,
 * attribute parsing and copying all delegate. The setter copies values into that object, so the
 * getters always hand out the same instance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDXORSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDXORSymbolAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

@Deprecated
public class EAXORSymbolBPMNBPDAppearance extends EAEncodableAttributes implements IBPMNBPDXORSymbolAppearance {

	private static final ILogger logger = Logger.getLogger(EAXORSymbolBPMNBPDAppearance.class);

	/**
	 * This is the prefix given to the line sub-appearance, separate from the attrTagPrefix passed
	 * to the base class.
	 */
	private static final String LINE_APPEARANCE_PREFIX = "line";

	/**
	 * This is created once per instance and only overwritten value by value afterwards.
	 */
	private final EALineAppearance lineAppearance;

	public EAXORSymbolBPMNBPDAppearance(final String attrTagPrefix) {
		super(attrTagPrefix);

		lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
	}

	/**
	 * Like the single-argument constructor, but also passes a parent EAEncodableAttributes to the
	 * base class.
	 */
	public EAXORSymbolBPMNBPDAppearance(final EAEncodableAttributes ea, final String attrTagPrefix) {
		super(ea, attrTagPrefix);

		lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
	}

	public void appendAttributesToXML(final EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream outp = " + writeContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// This is enforced only when assertions are enabled.
		assert (writeContext != null) : "outp is NULL.";

		lineAppearance.appendAttributesToXML(writeContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$
		}
	}

	protected boolean setSubAttributeFromXML(final String name, final String value) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSubAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// Any name the line appearance does not recognise yields false, because there is no fill
		// part to fall back to.
		final boolean knownAttribute = lineAppearance.setAttributeFromXML(name, value);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setSubAttributeFromXML(String, String) - end - return value = " + knownAttribute); //$NON-NLS-1$
		}
		return knownAttribute;
	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Null and appearances of other symbol types are ignored without error.
		if (!(appearance instanceof IBPMNBPDXORSymbolAppearance)) {
			return;
		}

		final IBPMNBPDXORSymbolAppearance andSymbol = (IBPMNBPDXORSymbolAppearance) appearance;

		// The source line values are wrapped in a new LineAppearance and then copied into the
		// existing field.
		setLineAppearance(new LineAppearance(andSymbol.getLineAppearanceRO()));
	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		// Returns a new BPMNBPDXORSymbolAppearance built from this object.
		return new BPMNBPDXORSymbolAppearance(this);
	}

	@Override
	public void setLineAppearance(final ILineAppearanceRO lineAppearance) {
		// Overwrites the values of the final line field rather than reassigning it.
		LineAppearance.copy(lineAppearance, this.lineAppearance);
	}

	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		return lineAppearance;
	}

	public ILineAppearance getLineAppearance() {
		// Returns the same instance as getLineAppearanceRO, cast to the writable interface.
		return (ILineAppearance) getLineAppearanceRO();
	}

}
