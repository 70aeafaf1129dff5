/*
 * Holds the line and fill appearance of a BPMN BPD sub-process symbol as XML-encodable attributes.
 * Each instance builds one line and one fill sub-appearance in its constructor and keeps them for
 * its whole life. appendAttributesToXML serializes the line part and then the fill part, and
 * setSubAttributeFromXML lets the line part claim an attribute before the fill part is tried.
 * Setters copy values into the existing sub-appearances, so references from the getters remain the
 * live objects that are serialized.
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
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDSubProcessSymbolAppearance;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.IBPMNBPDSubProcessSymbolAppearance;
import com.velrevia.planagent.planmodel.persistent.EAFillAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EASubProcessSymbolBPMNBPDAppearance extends EAEncodableAttributes implements IBPMNBPDSubProcessSymbolAppearance {

	private static final ILogger logger = Logger.getLogger(EASubProcessSymbolBPMNBPDAppearance.class);

	/**
	 * These prefixes are given to the sub-appearances, not to the base class, which receives
	 * attrTagPrefix instead.
	 */
	private static final String LINE_APPEARANCE_PREFIX = "line";
	private static final String FILL_APPEARANCE_PREFIX = "fill";

	/**
	 * These are final and shared by every method here; setters change their values but never the
	 * objects themselves.
	 */
	private final EALineAppearance lineAppearance;
	private final EAFillAppearance fillAppearance;

	public EASubProcessSymbolBPMNBPDAppearance(final String attrTagPrefix) {
		super(attrTagPrefix);

		lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
		fillAppearance = new EAFillAppearance(this, FILL_APPEARANCE_PREFIX);
	}

	/**
	 * This constructor matches the one above apart from the parent EAEncodableAttributes it
	 * forwards to the base class.
	 */
	public EASubProcessSymbolBPMNBPDAppearance(final EAEncodableAttributes ea, final String attrTagPrefix) {
		super(ea, attrTagPrefix);

		lineAppearance = new EALineAppearance(this, LINE_APPEARANCE_PREFIX);
		fillAppearance = new EAFillAppearance(this, FILL_APPEARANCE_PREFIX);
	}

	public void appendAttributesToXML(final EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {
		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"appendAttributesToXML(OutputStream outp = " + writeContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// This guards against a null context only when assertions are enabled.
		assert (writeContext != null) : "outp is NULL.";

		// Writes the line part first and the fill part second.
		lineAppearance.appendAttributesToXML(writeContext);
		fillAppearance.appendAttributesToXML(writeContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$
		}
	}

	protected boolean setSubAttributeFromXML(final String name, final String value) {
		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"setSubAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		boolean knownAttribute;

		// The line part is tried first. For example, a name that only the fill part knows is
		// rejected here, then accepted below, and the method returns true.
		knownAttribute = lineAppearance.setAttributeFromXML(name, value);

		if (!knownAttribute) {
			knownAttribute = fillAppearance.setAttributeFromXML(name, value);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"setSubAttributeFromXML(String, String) - end - return value = " + knownAttribute); //$NON-NLS-1$
		}
		return knownAttribute;
	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Returns silently for null or for appearances of any other symbol type, so the current
		// values stay as they are.
		if (!(appearance instanceof IBPMNBPDSubProcessSymbolAppearance)) {
			return;
		}

		final IBPMNBPDSubProcessSymbolAppearance subProcessSymbol = (IBPMNBPDSubProcessSymbolAppearance) appearance;

		// Values from the source are copied through the setters into this object's own line and
		// fill objects.
		setLineAppearance(new LineAppearance(subProcessSymbol.getLineAppearanceRO()));
		setFillAppearance(new FillAppearance(subProcessSymbol.getFillAppearanceRO()));
	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		// Builds a new BPMNBPDSubProcessSymbolAppearance from this object as the result.
		return new BPMNBPDSubProcessSymbolAppearance(this);
	}

	@Override
	public void setLineAppearance(final ILineAppearanceRO lineAppearance) {
		// Copies the argument's values into the existing line object, which keeps its identity.
		LineAppearance.copy(lineAppearance, this.lineAppearance);
	}

	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		return lineAppearance;
	}

	public ILineAppearance getLineAppearance() {
		// Returns the live line object, cast to the writable interface, so edits through it affect
		// later XML output.
		return (ILineAppearance) getLineAppearanceRO();
	}

	@Override
	public void setFillAppearance(final IFillAppearanceRO fillAppearance) {
		FillAppearance.copy(fillAppearance, this.fillAppearance);
	}

	@Override
	public IFillAppearanceRO getFillAppearanceRO() {
		return fillAppearance;
	}

	public IFillAppearance getFillAppearance() {
		// Returns the live fill object, cast to the writable interface.
		return (IFillAppearance) getFillAppearanceRO();
	}

}
