/*
 * Creates an activity service symbol supplement from an XML element name and its parsing context,
 * acting as the IEODataFactory for that element. Apart from its logger it keeps no state, so
 * repeated calls share nothing.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityServiceSymbolFactory implements IEODataFactory {

	private static final ILogger  logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityServiceSymbolFactory.class);
	
	/**
	 * @param xmlName
	 * @param context
	 * @return an instance of EOGraphicalSupplementBPMNBPDActivityServiceSymbol
	 * @throws EXEOFactoryException
	 */
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

        // The name and context go to the symbol's constructor unchanged. Any EXEOFactoryException
        // it throws leaves this method with no result and no end log entry.
        EOData returnEOData = new EOGraphicalSupplementBPMNBPDActivityServiceSymbol(xmlName, context);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		}
		return returnEOData;
	}

}
