/*
 * Builds an EOGraphicalSupplementFMCBDDataRequestSymbol from an XML tag by passing the tag name
 * and context straight to that class's XML constructor.
 */
package com.velrevia.planagent.planmodel.fmc.bd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementFMCBDDataRequestSymbolFactory implements IEODataFactory {

	private static final ILogger	logger		= Logger.getLogger(EOGraphicalSupplementFMCBDDataRequestSymbolFactory.class);

	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException  {

		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");
		}



		// The tag check happens inside the constructor. Any name other than
		// "supplement.requestsymbol" throws EXEOFactoryException from there out of this method.
		EOData returnEOData = new EOGraphicalSupplementFMCBDDataRequestSymbol(xmlName, context);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		}
		return returnEOData;
	}
}
