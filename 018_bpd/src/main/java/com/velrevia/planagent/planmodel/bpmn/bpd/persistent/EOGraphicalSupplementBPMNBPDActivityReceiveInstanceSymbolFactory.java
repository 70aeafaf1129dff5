/*
 * Stateless factory that turns a tag name and its XMLContext into a new
 * EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol through that class's two-argument
 * persistency constructor.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbolFactory implements IEODataFactory {
	
	// source of logging
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbolFactory.class);

	/**
	 * The default constructor.
	 */
	public EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbolFactory() {
		super();
	}
	
	/**
	 * creating child persistency objects
	 */
	public EOData createChild(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {

		if(logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + xmlContext + ") - start");
		}
		// A tag other than the symbol's XML_NAME, including null, makes the constructor throw
		// EXEOFactoryException, which leaves createChild with nothing returned; each successful
		// call gives a fresh object.
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDActivityReceiveInstanceSymbol(xmlName, xmlContext);
		if(logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		}
		return returnEOData;
	} 
}
