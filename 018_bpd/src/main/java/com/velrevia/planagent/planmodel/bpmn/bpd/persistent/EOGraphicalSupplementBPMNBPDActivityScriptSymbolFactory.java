/*
 * Stateless factory whose createChild returns a new
 * EOGraphicalSupplementBPMNBPDActivityScriptSymbol built from the given tag and XMLContext.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityScriptSymbolFactory implements IEODataFactory {
	
	// source of logging
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityScriptSymbolFactory.class);

	/**
	 * The default constructor.
	 */
	public EOGraphicalSupplementBPMNBPDActivityScriptSymbolFactory() {
		super();
	}
	
	/**
	 * creating child persistency objects
	 */
	public EOData createChild(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {

		if(logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + xmlContext + ") - start");
		}
		// A tag other than the symbol's XML_NAME, or null, causes EXEOFactoryException in the
		// constructor, which propagates unchanged to the caller; otherwise a new object is
		// returned on each call.
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDActivityScriptSymbol(xmlName, xmlContext);
		if(logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		}
		return returnEOData;
	} 
}
