/*
 * Stateless factory whose createChild yields a new EOGraphicalSupplementBPMNBPDActivitySendSymbol
 * for each tag name and XMLContext it receives.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivitySendSymbolFactory implements IEODataFactory {
	
	// source of logging
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivitySendSymbolFactory.class);

	/**
	 * The default constructor.
	 */
	public EOGraphicalSupplementBPMNBPDActivitySendSymbolFactory() {
		super();
	}
	
	/**
	 * creating child persistency objects
	 */
	public EOData createChild(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {

		if(logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + xmlContext + ") - start");
		}
		// The tag check inside the constructor means a wrong or null name ends with
		// EXEOFactoryException leaving createChild. The following debug line puts the new object
		// into a string, which invokes its toString.
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDActivitySendSymbol(xmlName, xmlContext);
		if(logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		}
		return returnEOData;
	} 
}
