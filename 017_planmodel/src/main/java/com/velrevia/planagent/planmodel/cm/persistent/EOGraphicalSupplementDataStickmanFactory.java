/*
 * Builds stickman supplement data objects while XML is read. createChild hands the tag name and
 * context to the EOGraphicalSupplementDataStickman XML constructor, which throws
 * EXEOFactoryException for any tag other than "supplement.stickman".
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementDataStickmanFactory implements
		IEODataFactory {
	
	private static final ILogger logger = Logger
	.getLogger(EOGraphicalSupplementDataStickmanFactory.class);
	
	
	public EOData createChild(final String xmlName,	final XMLContext context) throws EXEOFactoryException {
		if(logger.isDebugEnabled()) logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");

		// An exception from the constructor passes unchanged to the caller, so nothing is returned
		// for a wrong tag.
		final EOData returnEOData = new EOGraphicalSupplementDataStickman(xmlName, context);
		
		if(logger.isDebugEnabled())	logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		return returnEOData;
	}
}
