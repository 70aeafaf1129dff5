/*
 * Holds a stickman figure's size plus a nested line appearance, and maps both to XML attributes.
 * The nested EALineAppearance is created with this object as its parent under the "line" tag. It
 * writes after the size and gets first pick of every attribute that is read back. The line
 * appearance field is final, so setters copy values into it rather than replacing it. Every method
 * that logs builds its messages only when debug logging is enabled.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearanceRO;
import com.velrevia.planagent.planmodel.cm.appearance.StickmanAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;

import de.plans.lib.xml.encoding.EAEncodableAttributes;
import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;

public class EAStickmanAppearance extends EAEncodableAttributes implements IStickmanAppearance {
	private static final ILogger logger = Logger.getLogger(EAStickmanAppearance.class);

	// ====================================
	// ===== XML attribute tag list =====
	// ====================================
	private static final String ATTR_TAG_SIZE = "size"; //$NON-NLS-1$

	// ===========================
	// ===== Attribute list =====
	// ===========================
	private double size = 6.5;
	/**
	 * Owned for the whole life of this object. getLineAppearance and getLineAppearanceRO hand out
	 * this same instance, so changes made through them edit this stickman directly.
	 */
	private final EALineAppearance lineAppearance;

	// ===========================
	// ===== Constructors =====
	// ===========================

	public EAStickmanAppearance(String xmlAttrTag) {
		super(xmlAttrTag);

		// Built in each constructor because the field is final and has no initializer.
		lineAppearance = new EALineAppearance(this, "line"); //$NON-NLS-1$

		if (logger.isDebugEnabled()) {logger.debug(51, "EAStickmanAppearance(String xmlAttrTag = " + xmlAttrTag + ") - start");} //$NON-NLS-1$ //$NON-NLS-2$

		if (logger.isDebugEnabled()) {logger.debug(51, "EAStickmanAppearance(String) - end"); //$NON-NLS-1$
				}
	}

	
	public EAStickmanAppearance(EAEncodableAttributes ea, String xmlAttrTag) {
		super(ea, xmlAttrTag);

		lineAppearance = new EALineAppearance(this, "line"); //$NON-NLS-1$

		if (logger.isDebugEnabled()) {logger.debug(51, "EAStickmanAppearance(EAEncodableAttributes ea = " + ea //$NON-NLS-1$
				+ ", String xmlAttrTag = " + xmlAttrTag + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (logger.isDebugEnabled()) {logger.debug(51, "EAStickmanAppearance(EAEncodableAttributes, String) - end"); //$NON-NLS-1$
		}
	}

	// ===============================
	// ===== XML-encoding tools (part of the class) =====
	// ===============================
	public void appendAttributesToXML(EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {
		if (logger.isDebugEnabled()) {logger.debug(51, "appendAttributesToXML(OutputStream outp = " + writeContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert writeContext != null : "outp is NULL."; //$NON-NLS-1$

		// Size is omitted when within 1e-10 of the default 6.5; for example, 6.5 is skipped and 7
		// is written. The line attributes are then always delegated.
		if (Math.abs(size - 6.5) >= 1.0E-10) {
			appendAttrToXML(writeContext, ATTR_TAG_SIZE, size);
		}

		lineAppearance.appendAttributesToXML(writeContext);

		if (logger.isDebugEnabled()) {logger.debug(51, "appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$
		}
	}

	protected boolean setSubAttributeFromXML(String name, String value) {
		if (logger.isDebugEnabled()) {logger.debug(51, "setSubAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		boolean knownAttribute;

		// The line appearance is asked first, and only a name it rejects is compared with the size
		// tag, so a name it accepts never reaches size.
		knownAttribute = lineAppearance.setAttributeFromXML(name, value);

		if (!knownAttribute) {
			if (ATTR_TAG_SIZE.equals(name)) {
				size = toDouble(value);
				knownAttribute = true;
			} else {
				knownAttribute = false;
			}
		}

		if (logger.isDebugEnabled()) {logger.debug(51, "setSubAttributeFromXML(String, String) - end - return value = " + knownAttribute); //$NON-NLS-1$
		}
		return knownAttribute;
	}
	
	public double getSize() {
		if (logger.isDebugEnabled()) {logger.debug(51, "getSize() - start"); //$NON-NLS-1$
		}

		if (logger.isDebugEnabled()) {logger.debug(51, "getSize() - end - return value = " + size); //$NON-NLS-1$
		}
		return size;
	}

	public ILineAppearance getLineAppearance() {
		return (ILineAppearance)getLineAppearanceRO();
	}
	public ILineAppearanceRO getLineAppearanceRO() {
		if (logger.isDebugEnabled()) {logger.debug(51, "getLineAppearanceRO() - start"); //$NON-NLS-1$
		}

		if (logger.isDebugEnabled()) {logger.debug(51, "getLineAppearanceRO() - end - return value = " + lineAppearance); //$NON-NLS-1$
		}
		return lineAppearance;
	}

	public void setSize(double size) {
		if (logger.isDebugEnabled()) {logger.debug(51, "setSize(double size = " + size + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert size >= 0 : "size is less than 0"; //$NON-NLS-1$
		this.size = size;

		if (logger.isDebugEnabled()) {logger.debug(51, "setSize(double) - end"); //$NON-NLS-1$
		}
	}

	
	/**
	 * Copies the given values into the existing line appearance instead of replacing the final
	 * field, so references handed out earlier stay valid.
	 */
	public void setLineAppearance(ILineAppearanceRO lineAppearance) {
		LineAppearance.copy(lineAppearance, this.lineAppearance);
	}

	
	/**
	 * Non-stickman appearances are ignored. The source's line appearance is first wrapped in a new
	 * LineAppearance and then copied in. Size goes through setSize, so a negative value trips its
	 * assertion.
	 */
	public void setAppearanceFrom(IAppearanceRO appearance) {
		if (!(appearance instanceof IStickmanAppearanceRO)) {
			return;
		}

		IStickmanAppearanceRO stickman = (IStickmanAppearanceRO) appearance;

		setSize(stickman.getSize());
		
		setLineAppearance(new LineAppearance(stickman.getLineAppearanceRO()));
	}
	
	/**
	 * Returns a StickmanAppearance built from this object rather than this object itself.
	 */
	public IAppearanceRO getAppearanceAsCopy() {
		return new StickmanAppearance(this);
	}
}
