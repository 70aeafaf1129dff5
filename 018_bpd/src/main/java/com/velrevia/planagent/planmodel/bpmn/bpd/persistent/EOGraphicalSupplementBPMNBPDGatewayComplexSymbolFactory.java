/*
 * Builds complex gateway symbol data objects for the XML reader through IEODataFactory, making one
 * new object for each call.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDGatewayComplexSymbolFactory implements
		IEODataFactory {

	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDGatewayComplexSymbolFactory.class);

	public EOGraphicalSupplementBPMNBPDGatewayComplexSymbolFactory() {
		super();
	}

	/**
	 * Passes the tag and the context unchanged to the symbol's two-argument constructor, which
	 * does the tag check.
	 */
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$LIT-ONLY$
		}


		// The constructor throws EXEOFactoryException for any tag but the complex symbol's
		// XML_NAME, so this method never returns an object for another element.
		final EOData returnEOData = new EOGraphicalSupplementBPMNBPDGatewayComplexSymbol(xmlName, context);
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$//$LIT-ONLY$
		}
		return returnEOData;
	}

}
