/*
 * Persistent model object for the "supplement.andsymbol" XML element. It carries an
 * EAANDSymbolBPREEPCAppearance under the attribute prefix "andsymbol". The two constructors that
 * take a name reject any other tag with EXEOFactoryException, while the no-argument constructor
 * serves getFlatCopy, which then copies this object's attributes into the new one. The element has
 * no children, because createChild returns null for every name.
 */
package com.velrevia.planagent.planmodel.bpre.epc.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPREEPCDataANDSymbol extends EOData {

	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPREEPCDataANDSymbol.class);

	/** Tag in XML files */
	public static final String XML_NAME = "supplement.andsymbol";

	/**
	 * Created once per object and never replaced. getANDSymbolAppearance returns this same
	 * instance, so changes made through it change this object.
	 */
	private final EAANDSymbolBPREEPCAppearance andSymbolAppearance = new EAANDSymbolBPREEPCAppearance("andsymbol");


	public EOGraphicalSupplementBPREEPCDataANDSymbol() {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementANDSymbol() - start");
		}



		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementANDSymbol() - end");
		}
	}

	public EOGraphicalSupplementBPREEPCDataANDSymbol(final String xmlName) throws EXEOFactoryException {
		// The base always receives XML_NAME, not xmlName. The tag check can only run after the
		// base constructor, because Java requires the super call first.
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementANDSymbol(String xmlName = " + xmlName + ") - start");
		}

		// A wrong tag such as "supplement.orsymbol" fails here. The message reports both the tag
		// found and the tag expected.
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementANDSymbol(String, Attributes) - end");
		}
	}

	public EOGraphicalSupplementBPREEPCDataANDSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementANDSymbol(String xmlName = " + xmlName + ", Attributes attr = " + xmlContext
					+ ") - start");
		}

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementANDSymbol(String, Attributes) - end");
		}
	}

	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// Uses the no-argument constructor, which does no tag check, then fills the new object
		// through setAttributesFromEO.
		final EOGraphicalSupplementBPREEPCDataANDSymbol newObject = new EOGraphicalSupplementBPREEPCDataANDSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * Returns null for every name, so this element never creates child objects.
	 */
	@SuppressWarnings("unused")
	public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		return null;
	}

	public EAANDSymbolBPREEPCAppearance getANDSymbolAppearance() {
		return andSymbolAppearance;
	}
}
