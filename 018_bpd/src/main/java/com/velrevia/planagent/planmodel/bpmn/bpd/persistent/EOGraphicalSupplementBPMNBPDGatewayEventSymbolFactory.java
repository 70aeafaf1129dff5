/*
 * Creates gateway event symbol supplements for the plan model's data factory interface by passing
 * the tag name and context straight to the two-argument constructor of
 * EOGraphicalSupplementBPMNBPDGatewayEventSymbol.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDGatewayEventSymbolFactory implements IEODataFactory {

	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDGatewayEventSymbolFactory.class);


	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) { logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); }

		// A tag other than that class's XML_NAME makes the constructor throw EXEOFactoryException,
		// which reaches the caller unchanged.
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDGatewayEventSymbol(xmlName, context);

		if (logger.isDebugEnabled()) { logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); }
		return returnEOData;
	}
}
