/*
 * Creates a competency multi-instance symbol supplement from an XML element name and parsing
 * context, serving as this element's IEODataFactory. Apart from its logger it keeps no state.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbolFactory implements IEODataFactory {

	private static final ILogger  logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbolFactory.class);
	
	/**
	 * @param xmlName
	 * @param context
	 * @return an instance of EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol
	 * @throws EXEOFactoryException
	 */
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

		// The symbol's constructor enforces the tag. Any name other than its XML_NAME, including
		// null, raises an EXEOFactoryException here instead of returning an object.
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDCompetencyMultiInstanceSymbol(xmlName, context);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
		}
		return returnEOData;
	}
}
