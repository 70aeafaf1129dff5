/*
 * Holds the persistent data of a "supplement.graphic" element that consists of a line-and-fill
 * appearance, with no state of its own beyond it. Parsing creates objects through the tag-checking
 * constructors, and getFlatCopy clones through the no-argument one plus setAttributesFromEO. Each
 * parsed attribute is offered to the appearance first and to EOData only when the appearance does
 * not take it; output writes EOData's attributes and then the appearance's. Child elements are not
 * taken.
 */
package com.velrevia.planagent.planmodel.gui.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementGUIProgressBarGraphic extends EOData {
	private static final ILogger logger = Logger
			.getLogger(EOGraphicalSupplementGUIProgressBarGraphic.class);

	public static final String XML_NAME = "supplement.graphic"; //$NON-NLS-1$

	/**
	 * Created with the object and never swapped; getAppearance exposes this very instance, so
	 * callers edit it in place and those edits show up in later XML output.
	 */
	private final EAGUILineAndFillAppearance symbolAppearance = new EAGUILineAndFillAppearance(
			"graphic"); //$NON-NLS-1$

	/**
	 * No tag check and no XMLContext; this is the constructor getFlatCopy uses before copying
	 * attributes in.
	 */
	public EOGraphicalSupplementGUIProgressBarGraphic() {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIProgressBarGraphic() - start"); //$NON-NLS-1$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIProgressBarGraphic - end"); //$NON-NLS-1$
		}
	}

	/**
	 * XML_NAME, not the argument, goes to the superclass; a null or mismatched tag name is
	 * rejected afterwards with EXEOFactoryException.
	 */
	public EOGraphicalSupplementGUIProgressBarGraphic(final String xmlName)
			throws EXEOFactoryException {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"EOGraphicalSupplementGUIProgressBarGraphic(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName //$NON-NLS-1$
					+ "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIProgressBarGraphic(String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Same check as above, with the context handed to the superclass; the factory uses this form.
	 */
	public EOGraphicalSupplementGUIProgressBarGraphic(final String xmlName,
			final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"EOGraphicalSupplementGUIProgressBarGraphic(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName //$NON-NLS-1$
					+ "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIProgressBarGraphic(String, XMLContext) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * The parent is not consulted; the copy gets this object's EOData attributes and appearance
	 * settings.
	 */
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementGUIProgressBarGraphic newObject = new EOGraphicalSupplementGUIProgressBarGraphic();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * Returns null for any input, so this element yields no child objects.
	 */
	public EOData createChild(final String xmlName, final XMLContext context)
			throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		final EOData returnEOData = null;

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
		}
		return returnEOData;
	}

	/**
	 * Superclass attributes are copied before the appearance settings, which go into the copy's
	 * own appearance instance; sourceEO must be non-null.
	 */
	protected final void setAttributesFromEO(
			final EOGraphicalSupplementGUIProgressBarGraphic sourceEO) {
		assert sourceEO != null;
		assert symbolAppearance != null;

		super.setAttributesFromEO(sourceEO);

		// symbolAppearance:
		symbolAppearance.setAppearanceFrom(sourceEO.getAppearance());
	}

	@Override
	protected boolean setAttributeFromXML(final String name, final String value) {
		if (logger.isDebugEnabled()) {
			logger.debug(
					51,
					"setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// The appearance is asked first and EOData only on a miss, so a name both could accept
		// ends up in the appearance; true means one of them took it.
		boolean knownAttribute = false;

		// symbolAppearance:
		knownAttribute = symbolAppearance.setAttributeFromXML(name, value);

		// and attributes from EOData super class:
		if (!knownAttribute) {
			knownAttribute = super.setAttributeFromXML(name, value);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(
					51,
					"setAttributeFromXML(String, String) - end - return value = " + knownAttribute); //$NON-NLS-1$
		}
		return knownAttribute;
	}

	/**
	 * Output order is fixed: EOData's attributes, then the appearance's.
	 */
	@Override
	protected void appendAttributesToXML(final EncodableObjectBase.WriteContext outp)
			throws EXEncoderException {
		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"appendAttributesToXML(OutputStream outp = " + outp + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert outp != null : "writecontext outp is NULL.";

		// super first
		super.appendAttributesToXML(outp);

		// symbolAppearance:
		symbolAppearance.appendAttributesToXML(outp);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Get GUIAppearanceWithLineAndFillAppearance of EOGraphicalSupplementGUIProgressBarGraphic.
	 * 
	 * @return GUIAppearanceWithLineAndFillAppearance of this EOGraphicalSupplementGUIProgressBarGraphic
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance() {
		return symbolAppearance;
	}
}
