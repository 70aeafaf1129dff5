/*
 * Creates manual activity symbol supplements during XML decoding by passing the tag name and
 * context straight to the two-argument constructor.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityManualSymbolFactory implements IEODataFactory {

	private final static ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityManualSymbolFactory.class);

	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// For a tag that is not the manual symbol's XML_NAME, or for null, the constructor throws
		// EXEOFactoryException and no object is returned.
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDActivityManualSymbol(xmlName, context);
		if (logger.isDebugEnabled()) logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
		return returnEOData;
	}
}
