/*
 * Persistent data object for the XML element "supplement.graphic". It holds one line-and-fill
 * appearance whose attribute group uses the prefix "graphic". The parsing constructors accept only
 * that tag name. Incoming XML attributes are tried on the appearance before the base EOData, and
 * output writes the base attributes first and the appearance attributes after. createChild yields
 * null for every tag. getFlatCopy makes a blank instance and copies the base attributes and then
 * the appearance into it.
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

public class EOGraphicalSupplementGUIDropDownGraphic extends EOData
{

	private static final ILogger	logger							= Logger.getLogger(EOGraphicalSupplementGUIDropDownGraphic.class);

	public static final String		XML_NAME							= "supplement.graphic";

	/**
	 * Appearance group under the prefix "graphic", created with the object and never replaced.
	 */
	private final EAGUILineAndFillAppearance symbolAppearance = new EAGUILineAndFillAppearance("graphic");

	/**
	 * Blank instance used by getFlatCopy; the element name is fixed, so no check is done.
	 */
	public EOGraphicalSupplementGUIDropDownGraphic() {
		super(XML_NAME);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIDropDownGraphic() - start"); //$NON-NLS-1$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIDropDownGraphic - end"); //$NON-NLS-1$
		}
	}

	/**
	 * The element name is already fixed to XML_NAME by the super call, so the argument is only
	 * validated. Any other value, null included, raises EXEOFactoryException.
	 */
	public EOGraphicalSupplementGUIDropDownGraphic(String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIDropDownGraphic(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (XML_NAME.equals(xmlName) == false) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIDropDownGraphic(String) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Same validation as above, but the XML context is also passed to EOData; this is the
	 * constructor the factory calls.
	 */
	public EOGraphicalSupplementGUIDropDownGraphic(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIDropDownGraphic(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (XML_NAME.equals(xmlName) == false) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementGUIDropDownGraphic(String, XMLContext) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * The parent argument is ignored. The new object gets this object's base attributes and
	 * appearance values through setAttributesFromEO.
	 */
	@Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {

		EOGraphicalSupplementGUIDropDownGraphic newObject = new EOGraphicalSupplementGUIDropDownGraphic();

		newObject.setAttributesFromEO(this);

		return newObject;
	}

	/**
	 * Returns null for any child tag, so no nested data object is created.
	 */
	@Override
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		final EOData returnEOData = null;

		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return returnEOData;
	}

	/**
	 * The base attributes are copied before the appearance. setAppearanceFrom copies the line and
	 * fill values into the target's own parts, so source and copy keep separate appearance
	 * objects.
	 */
	protected final void setAttributesFromEO(EOGraphicalSupplementGUIDropDownGraphic sourceEO) {

		assert (sourceEO != null);
		assert (symbolAppearance != null);

		super.setAttributesFromEO(sourceEO);
		symbolAppearance.setAppearanceFrom(sourceEO.getAppearance());
	}

	@Override
	protected boolean setAttributeFromXML(String name, String value) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// The appearance gets the first chance, so a name it accepts never reaches EOData. The
		// result is false only when both reject the name.
		boolean knownAttribute = symbolAppearance.setAttributeFromXML(name, value);
		if(knownAttribute == false) {
			knownAttribute = super.setAttributeFromXML(name, value);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setAttributeFromXML(String, String) - end - return value = " + knownAttribute); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return knownAttribute;
	}

	@Override
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException
	{
		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		assert (outp != null) : "writecontext outp is NULL.";

		// The base attributes go out before the appearance's line and fill attributes.
		super.appendAttributesToXML(outp);

		symbolAppearance.appendAttributesToXML(outp);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the owned appearance itself, so changes made through it alter this object.
	 */
	public IGUIAppearanceWithLineAndFillAppearanceRW getAppearance() {
		return symbolAppearance;
	}

}
