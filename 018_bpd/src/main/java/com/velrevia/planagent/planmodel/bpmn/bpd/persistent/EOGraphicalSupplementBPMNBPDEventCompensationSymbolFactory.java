/*
 * Creates compensation event symbol data objects for the XML reader through the IEODataFactory
 * interface, passing on the tag and context unchanged.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventCompensationSymbolFactory implements IEODataFactory{
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventCompensationSymbolFactory.class);
	
    public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");
		}
		
		// This method does no validation of its own. A tag other than the compensation symbol's
		// makes the constructor throw EXEOFactoryException, which reaches the caller unchanged.
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDEventCompensationSymbol(xmlName, context);
		
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		}
        return returnEOData;
    }
}
