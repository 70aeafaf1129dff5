/*
 * Factory that turns an element name and XML context into an output-symbol supplement through its
 * two-argument constructor.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDDataOutputSymbolFactory implements IEODataFactory {
	private static final ILogger	logger	= Logger.getLogger(EOGraphicalSupplementBPMNBPDDataOutputSymbolFactory.class);

	@Override
	public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) { logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$
		
		EOData returnEOData = null;
		// A name other than XML_NAME makes the constructor throw EXEOFactoryException, which
		// reaches the caller unchanged. On success the returned object is never null.
		returnEOData = new EOGraphicalSupplementBPMNBPDDataOutputSymbol(xmlName, context);
		
		if (logger.isDebugEnabled()) { logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); } //$NON-NLS-1$ 
		return returnEOData;
	}

}
