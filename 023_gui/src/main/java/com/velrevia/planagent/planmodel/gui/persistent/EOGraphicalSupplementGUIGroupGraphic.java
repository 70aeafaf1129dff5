/*
 * Models a persistent "supplement.graphic" element whose only own content is a line-and-fill
 * appearance, read from and written to XML attributes. The tag-checking constructors are used
 * while parsing, and the no-argument one when getFlatCopy clones an object. An incoming attribute
 * goes to the appearance first and to EOData only if the appearance does not claim it; writing
 * puts EOData's attributes before the appearance's. The object takes no child elements.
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

public class EOGraphicalSupplementGUIGroupGraphic extends EOData {
	private static final ILogger logger = Logger
			.getLogger(EOGraphicalSupplementGUIGroupGraphic.class);

	public static final String XML_NAME = "supplement.graphic"; //$NON-NLS-1$

	/**
	 * One appearance instance per object, created here and never replaced; getAppearance returns
	 * it directly, so changes made through that reference alter this object's written attributes.
	 */
	private final EAGUILineAndFillAppearance symbolAppearance = new EAGUILineAndFillAppearance(
			"graphic"); //$NON-NLS-1$

	/**
	 * Does no tag check and takes no context; getFlatCopy relies on it for the empty copy it then
	 * fills.
	 */
	public EOGraphicalSupplementGUIGroupGraphic() {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIGroupGraphic() - start"); //$NON-NLS-1$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIGroupGraphic - end"); //$NON-NLS-1$
		}
	}

	/**
	 * The superclass is given XML_NAME whatever name arrives; a null or different name then fails
	 * the equals test and raises EXEOFactoryException.
	 */
	public EOGraphicalSupplementGUIGroupGraphic(final String xmlName)
			throws EXEOFactoryException {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"EOGraphicalSupplementGUIGroupGraphic(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName //$NON-NLS-1$
					+ "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIGroupGraphic(String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Passes the context on to the superclass and applies the same tag check; the factory creates
	 * objects through this constructor.
	 */
	public EOGraphicalSupplementGUIGroupGraphic(final String xmlName,
			final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"EOGraphicalSupplementGUIGroupGraphic(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName //$NON-NLS-1$
					+ "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIGroupGraphic(String, XMLContext) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Ignores parent and returns a copy carrying this object's EOData attributes and appearance
	 * settings.
	 */
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementGUIGroupGraphic newObject = new EOGraphicalSupplementGUIGroupGraphic();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * Always yields null, so no nested element becomes a child object here.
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
	 * Copies EOData's attributes first and the appearance settings second, into the new object's
	 * own appearance instance; the source must not be null.
	 */
	protected final void setAttributesFromEO(
			final EOGraphicalSupplementGUIGroupGraphic sourceEO) {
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

		// The appearance gets the first chance at every name, so any attribute name it accepts is
		// never passed on to EOData; the result is true when either accepted it.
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
	 * Attributes are written in a fixed order, EOData's first and the appearance's after them.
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
	 * Get GUIAppearanceWithLineAndFillAppearance of EOGraphicalSupplementGUIGroupGraphic.
	 * 
	 * @return GUIAppearanceWithLineAndFillAppearance of this EOGraphicalSupplementGUIGroupGraphic
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance() {
		return symbolAppearance;
	}
}
