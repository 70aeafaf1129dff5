/*
 * Stateless factory whose createChild builds a new
 * EOGraphicalSupplementBPMNBPDActivityReceiveSymbol for each call from the given tag and
 * XMLContext.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityReceiveSymbolFactory implements IEODataFactory {
	
	// source of logging
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityReceiveSymbolFactory.class);

	/**
	 * The default constructor.
	 */
	public EOGraphicalSupplementBPMNBPDActivityReceiveSymbolFactory() {
		super();
	}
	
	/**
	 * creating child persistency objects
	 */
	public EOData createChild(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {

		if(logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + xmlContext + ") - start");
		}
		// The two-argument constructor checks the tag, so a wrong or null name ends in
		// EXEOFactoryException from here. The debug line after it concatenates the new object,
		// which calls its toString.
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDActivityReceiveSymbol(xmlName, xmlContext);
		if(logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		}
		return returnEOData;
	} 
}
