/*
 * Builds business activity symbol supplements for the XML reader: createChild forwards the tag
 * name and context to the two-argument constructor and returns the result as EOData.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityBusinessSymbolFactory implements IEODataFactory {

	private final static ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityBusinessSymbolFactory.class);

	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// Any tag other than the business symbol's XML_NAME, null included, makes the constructor
		// throw EXEOFactoryException, which reaches the caller unchanged.
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDActivityBusinessSymbol(xmlName, context);
		if (logger.isDebugEnabled()) logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
		return returnEOData;
	}
}
