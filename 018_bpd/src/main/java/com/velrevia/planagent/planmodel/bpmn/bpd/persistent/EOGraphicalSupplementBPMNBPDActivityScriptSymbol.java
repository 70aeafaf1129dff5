/*
 * Persistent model object for one graphical symbol kind, extending the activity-type symbol base
 * class and tied to the tag in XML_NAME. Its factory creates it through the two-argument
 * constructor while XML is decoded. That constructor initialises the superclass with XML_NAME and
 * the XMLContext, then rejects any different tag with EXEOFactoryException. The single-argument
 * constructor performs the same check without a context. getFlatCopy pairs the default constructor
 * with setAttributesFromEO to produce a new object carrying this one's attributes.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityScriptSymbol extends EOGraphicalSupplementBPMNBPDActivityTypeSymbol {

	// source of logging
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityScriptSymbol.class);

	/**
	 * Tag for this symbol; every constructor passes this constant upward, so the caller's string
	 * only matters to the equality check.
	 */
	public static final String XML_NAME = "supplement.bpmn.bpd.activityscriptsymbol";

	/**
	 * The default constructor.
	 */
	public EOGraphicalSupplementBPMNBPDActivityScriptSymbol() {
	    super(XML_NAME);
	    // Logging is wrapped in isDebugEnabled so no string concatenation happens when debug
	    // output is off.
	    if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityScriptSymbol() - start");
		}
	    if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityScriptSymbol() - end");
		}
	}

	/**
	 * Persistency constructor 1.
	 *
	 * @param xmlName
	 * @throws EXEOFactoryException
	 */
	public EOGraphicalSupplementBPMNBPDActivityScriptSymbol(final String xmlName) throws EXEOFactoryException {
	    super(XML_NAME);

		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityScriptSymbol(String xmlName = " + xmlName + ") - start");
		}

		if (!XML_NAME.equals(xmlName) ) {
				throw new EXEOFactoryException(
					"Unexpected tag <" + xmlName +
					"> (<" + XML_NAME + "> expected.");
		}
		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityScriptSymbol(String) - end");
		}
	}

	/**
	 * Persistency constructor 2.
	 *
	 * @param xmlName
	 * @param xmlContext
	 * @throws EXEOFactoryException
	 */
	public EOGraphicalSupplementBPMNBPDActivityScriptSymbol(final String xmlName, final XMLContext xmlContext)
		throws EXEOFactoryException{
	    super(XML_NAME, xmlContext);

		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityScriptSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");
		}
		// The superclass has already been built with the context when this check throws; null
		// fails too, because equals on the constant returns false.
		if (!XML_NAME.equals(xmlName) ) {
			throw new EXEOFactoryException(
					"Unexpected tag <" + xmlName +
					"> (<" + XML_NAME + "> expected.");
		}
		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityScriptSymbol(String, XMLContext) - end");
		}
	}

	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		
		EOGraphicalSupplementBPMNBPDActivityScriptSymbol newObject = new EOGraphicalSupplementBPMNBPDActivityScriptSymbol();
		// Attribute values are taken from this object after plain construction, so no tag check is
		// involved in copying.
		newObject.setAttributesFromEO(this);
		
		return newObject;
	}

}
