/*
 * Defines the persisted graphical supplement whose element tag is the business activity symbol
 * constant. It adds nothing to the inherited activity type symbol except that tag and a copy
 * method. Its paired factory builds it through the two-argument constructor while XML is read.
 * getFlatCopy builds it through the no-argument constructor when a model object is copied.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityBusinessSymbol extends EOGraphicalSupplementBPMNBPDActivityTypeSymbol {

	private final static ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityBusinessSymbol.class);

	/**
	 * Every constructor passes this value to the superclass whatever the xmlName argument says, so
	 * an instance always carries this tag.
	 */
	public static final String XML_NAME = "supplement.bpmn.bpd.activitybusinesssymbol"; //$NON-NLS-1$

	public EOGraphicalSupplementBPMNBPDActivityBusinessSymbol() {
		super(XML_NAME);
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityBusinessSymbol() - start"); //$NON-NLS-1$
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityBusinessSymbol() - end"); //$NON-NLS-1$
	}

	/**
	 * The superclass is built with XML_NAME before xmlName is checked. A wrong tag then fails with
	 * EXEOFactoryException, and so does a null tag, because equals returns false for a null
	 * argument.
	 */
	public EOGraphicalSupplementBPMNBPDActivityBusinessSymbol(String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityBusinessSymbol(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityBusinessSymbol(String) - end"); //$NON-NLS-1$
	}

	/**
	 * Same check as the one-argument constructor, but the superclass also receives the decoding
	 * context, which the factory supplies.
	 */
	public EOGraphicalSupplementBPMNBPDActivityBusinessSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityBusinessSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityBusinessSymbol(String, XMLContext) - end"); //$NON-NLS-1$
	}

	/**
	 * The parent argument is not used. A fresh instance receives this one's attributes through the
	 * inherited setAttributesFromEO.
	 */
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		EOGraphicalSupplementBPMNBPDActivityBusinessSymbol newObject = new EOGraphicalSupplementBPMNBPDActivityBusinessSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
}
