/*
 * Creates marking symbols bar supplements while XML is decoded. createChild passes the tag name
 * and context to the two-argument constructor and returns the new object as EOData. That
 * constructor throws EXEOFactoryException for any tag other than the bar's XML_NAME.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarFactory implements IEODataFactory {

	private final static ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBarFactory.class);

	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		EOData returnEOData = new EOGraphicalSupplementBPMNBPDActivityMarkingSymbolsBar(xmlName, context);
		if (logger.isDebugEnabled()) logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
		return returnEOData;
	}
}
