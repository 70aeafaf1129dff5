/*
 * Persistent model object for one graphical symbol, a subclass of the activity-type symbol base
 * class, bound to the tag in XML_NAME. During reading, the factory calls the two-argument
 * constructor with the tag and XMLContext. The superclass is built with XML_NAME, and the supplied
 * tag is then compared against it, throwing EXEOFactoryException on a mismatch. The
 * single-argument constructor follows the same steps without a context. getFlatCopy creates a new
 * instance through the default constructor and takes over this object's attributes.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivitySendSymbol extends EOGraphicalSupplementBPMNBPDActivityTypeSymbol {

	// source of logging
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivitySendSymbol.class);

	/**
	 * Constant tag for this symbol; the superclass always receives this value, never the caller's
	 * argument.
	 */
	public static final String XML_NAME = "supplement.bpmn.bpd.activitysendsymbol";

	/**
	 * The default constructor.
	 */
	public EOGraphicalSupplementBPMNBPDActivitySendSymbol() {
	    super(XML_NAME);
	    // The debug guard skips building the message strings when debug logging is disabled.
	    if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivitySendSymbol() - start");
		}
	    if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivitySendSymbol() - end");
		}
	}

	/**
	 * Persistency constructor 1.
	 *
	 * @param xmlName
	 * @throws EXEOFactoryException
	 */
	public EOGraphicalSupplementBPMNBPDActivitySendSymbol(final String xmlName) throws EXEOFactoryException {
	    super(XML_NAME);

		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivitySendSymbol(String xmlName = " + xmlName + ") - start");
		}

		if (!XML_NAME.equals(xmlName) ) {
				throw new EXEOFactoryException(
					"Unexpected tag <" + xmlName +
					"> (<" + XML_NAME + "> expected.");
		}
		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivitySendSymbol(String) - end");
		}
	}

	/**
	 * Persistency constructor 2.
	 *
	 * @param xmlName
	 * @param xmlContext
	 * @throws EXEOFactoryException
	 */
	public EOGraphicalSupplementBPMNBPDActivitySendSymbol(final String xmlName, final XMLContext xmlContext)
		throws EXEOFactoryException{
	    super(XML_NAME, xmlContext);

		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivitySendSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");
		}
		// Rejects every name other than XML_NAME, including null, since the comparison calls
		// equals on the constant; the superclass constructor has already run by then.
		if (!XML_NAME.equals(xmlName) ) {
			throw new EXEOFactoryException(
					"Unexpected tag <" + xmlName +
					"> (<" + XML_NAME + "> expected.");
		}
		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivitySendSymbol(String, XMLContext) - end");
		}
	}

	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		
		EOGraphicalSupplementBPMNBPDActivitySendSymbol newObject = new EOGraphicalSupplementBPMNBPDActivitySendSymbol();
		// Attributes are copied over from this object; construction through the default
		// constructor needs no tag validation.
		newObject.setAttributesFromEO(this);
		
		return newObject;
	}

}
