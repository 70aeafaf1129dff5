/*
 * Persistent model object for a graphical symbol, extending the activity-type symbol base class
 * and tied to the tag in XML_NAME. The two persistency constructors serve decoding. Each first
 * builds the superclass with XML_NAME, adding the XMLContext in the two-argument form. Each then
 * throws EXEOFactoryException if the supplied tag is anything else. The default constructor
 * creates an unchecked blank instance. getFlatCopy relies on it to build a new object and then
 * fills that object from this one's attributes.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityServiceSymbol extends EOGraphicalSupplementBPMNBPDActivityTypeSymbol {

	// source of logging
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityServiceSymbol.class);

	/**
	 * Tag this class is bound to; the constructors pass it rather than the given name to the
	 * superclass, so only the explicit check compares the two.
	 */
	public static final String XML_NAME = "supplement.bpmn.bpd.activityservicesymbol";

	/**
	 * The default constructor.
	 */
	public EOGraphicalSupplementBPMNBPDActivityServiceSymbol() {
	    super(XML_NAME);
	    // Each debug call sits behind isDebugEnabled, so no message text is built when debug
	    // output is off.
	    if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityServiceSymbol() - start");
		}
	    if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityServiceSymbol() - end");
		}
	}

	/**
	 * Persistency constructor 1.
	 *
	 * @param xmlName
	 * @throws EXEOFactoryException
	 */
	public EOGraphicalSupplementBPMNBPDActivityServiceSymbol(final String xmlName) throws EXEOFactoryException {
	    super(XML_NAME);

		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityServiceSymbol(String xmlName = " + xmlName + ") - start");
		}

		// A null or different name fails this test because equals is called on the constant; for
		// example, "supplement.bpmn.bpd.activityscriptsymbol" is rejected.
		if (!XML_NAME.equals(xmlName) ) {
				throw new EXEOFactoryException(
					"Unexpected tag <" + xmlName +
					"> (<" + XML_NAME + "> expected.");
		}
		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityServiceSymbol(String) - end");
		}
	}

	/**
	 * Persistency constructor 2.
	 *
	 * @param xmlName
	 * @param xmlContext
	 * @throws EXEOFactoryException
	 */
	public EOGraphicalSupplementBPMNBPDActivityServiceSymbol(final String xmlName, final XMLContext xmlContext)
		throws EXEOFactoryException{
	    super(XML_NAME, xmlContext);

		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityServiceSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");
		}
		// Same rule as the single-argument form, applied after the superclass has been built with
		// the context.
		if (!XML_NAME.equals(xmlName) ) {
			throw new EXEOFactoryException(
					"Unexpected tag <" + xmlName +
					"> (<" + XML_NAME + "> expected.");
		}
		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityServiceSymbol(String, XMLContext) - end");
		}
	}

	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		
		EOGraphicalSupplementBPMNBPDActivityServiceSymbol newObject = new EOGraphicalSupplementBPMNBPDActivityServiceSymbol();
		// The new object's attributes are set from this one; the default constructor avoids the
		// tag check.
		newObject.setAttributesFromEO(this);
		
		return newObject;
	}

}
