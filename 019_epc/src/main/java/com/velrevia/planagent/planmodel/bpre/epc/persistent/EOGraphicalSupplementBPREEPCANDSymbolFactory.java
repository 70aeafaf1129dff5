/*
 * Builds the data object for an AND-symbol supplement element by passing the element name and XML
 * context to the EOGraphicalSupplementBPREEPCDataANDSymbol constructor.
 */
package com.velrevia.planagent.planmodel.bpre.epc.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPREEPCANDSymbolFactory implements IEODataFactory {

	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPREEPCANDSymbolFactory.class);

	/**
	 * @see IEODataFactory#createChild(String, XMLContext)
	 */
	public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context
					+ ") - start");
		}

		// The name is not checked here. The constructor throws EXEOFactoryException for any tag
		// other than "supplement.andsymbol", and that exception propagates out of this method.
		final EOData returnEOData = new EOGraphicalSupplementBPREEPCDataANDSymbol(xmlName, context);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		}
		return returnEOData;
	}
}
