/*
 * Creates condition event symbol data objects for the XML reader through the IEODataFactory
 * interface, passing on the tag and context it receives.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventConditionSymbolFactory implements IEODataFactory{
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventConditionSymbolFactory.class);
	
    public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");
		}
		
		// The tag is not checked here. The constructor throws EXEOFactoryException for any xmlName
		// other than the condition symbol's tag, and that exception propagates to the caller.
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDEventConditionSymbol(xmlName, context);
		
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		}
        return returnEOData;
    }
}
