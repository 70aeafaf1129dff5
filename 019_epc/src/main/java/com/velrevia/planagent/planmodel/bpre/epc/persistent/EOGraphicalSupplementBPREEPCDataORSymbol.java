/*
 * Persistent model object for the "supplement.orsymbol" XML element. It carries an
 * EAORSymbolBPREEPCAppearance under the attribute prefix "orsymbol". The constructors that take a
 * name throw EXEOFactoryException for any other tag. getFlatCopy starts from the no-argument
 * constructor and then copies this object's attributes across. createChild returns null for every
 * name, so the element has no children.
 */
package com.velrevia.planagent.planmodel.bpre.epc.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPREEPCDataORSymbol extends EOData {

	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPREEPCDataORSymbol.class);

	/** Tag in XML files */
	public static final String XML_NAME = "supplement.orsymbol";

	/**
	 * Created once per object and never replaced. getORSymbolAppearance returns this instance, so
	 * edits made through it change this object.
	 */
	private final EAORSymbolBPREEPCAppearance orSymbolAppearance = new EAORSymbolBPREEPCAppearance("orsymbol");


	public EOGraphicalSupplementBPREEPCDataORSymbol() {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementORSymbol() - start");
		}



		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementORSymbol() - end");
		}
	}

	public EOGraphicalSupplementBPREEPCDataORSymbol(final String xmlName) throws EXEOFactoryException {
		// The base always receives XML_NAME whatever was passed. The check on xmlName follows
		// because the super call must come first.
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementORSymbol(String xmlName = " + xmlName + ") - start");
		}

		// Any tag other than "supplement.orsymbol" ends construction with EXEOFactoryException,
		// which names both the tag found and the tag expected.
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementORSymbol(String, Attributes) - end");
		}
	}

	public EOGraphicalSupplementBPREEPCDataORSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementORSymbol(String xmlName = " + xmlName + ", Attributes attr = " + xmlContext
					+ ") - start");
		}

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementORSymbol(String, Attributes) - end");
		}
	}

	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// The no-argument constructor skips the tag check, and setAttributesFromEO then copies
		// this object's attributes into the new instance.
		final EOGraphicalSupplementBPREEPCDataORSymbol newObject = new EOGraphicalSupplementBPREEPCDataORSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * Always returns null, so no child element is ever built for this object.
	 */
	@SuppressWarnings("unused")
	public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		return null;
	}

	public EAORSymbolBPREEPCAppearance getORSymbolAppearance() {
		return orSymbolAppearance;
	}
}
