/*
 * Persistent model object for one graphical symbol type under the activity-type symbol base class,
 * bound to the single XML tag in XML_NAME. The two persistency constructors are used when reading.
 * Each passes XML_NAME, not the given name, to the superclass and then rejects any other tag with
 * EXEOFactoryException. The matching factory always uses the two-argument form. The default
 * constructor builds a blank instance, and getFlatCopy uses it to make a new object whose
 * attributes are taken from this one.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol extends EOGraphicalSupplementBPMNBPDActivityTypeSymbol {

	// source of logging
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol.class);

	/**
	 * Tag this class is bound to; every constructor hands it to the superclass, so an instance
	 * carries this name whatever string the caller supplied.
	 */
	public static final String XML_NAME = "supplement.bpmn.bpd.activityreceiveinstancesymbol";

	/**
	 * The default constructor.
	 */
	public EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol() {
	    super(XML_NAME);
	    // The isDebugEnabled guard keeps the message string from being built when debug logging is
	    // off.
	    if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol() - start");
		}
	    if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol() - end");
		}
	}

	/**
	 * Persistency constructor 1.
	 *
	 * @param xmlName
	 * @throws EXEOFactoryException
	 */
	public EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol(final String xmlName) throws EXEOFactoryException {
	    super(XML_NAME);

		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol(String xmlName = " + xmlName + ") - start");
		}

		// The tag check runs only after the superclass constructor has finished; a null xmlName
		// also fails here, since XML_NAME.equals(null) is false.
		if (!XML_NAME.equals(xmlName) ) {
				throw new EXEOFactoryException(
					"Unexpected tag <" + xmlName +
					"> (<" + XML_NAME + "> expected.");
		}
		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol(String) - end");
		}
	}

	/**
	 * Persistency constructor 2.
	 *
	 * @param xmlName
	 * @param xmlContext
	 * @throws EXEOFactoryException
	 */
	public EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol(final String xmlName, final XMLContext xmlContext)
		throws EXEOFactoryException{
	    super(XML_NAME, xmlContext);

		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");
		}
		if (!XML_NAME.equals(xmlName) ) {
			throw new EXEOFactoryException(
					"Unexpected tag <" + xmlName +
					"> (<" + XML_NAME + "> expected.");
		}
		if(logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol(String, XMLContext) - end");
		}
	}

	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		// The default constructor is used so no tag check is needed; attribute values are then
		// taken over from this object.
		EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol newObject = new EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol();
		newObject.setAttributesFromEO(this);
		
		return newObject;
	}

}
