/*
 * Creates line shape data elements while XML is read, logging the call and its result only when
 * debug logging is on. The element's constructor rejects any tag other than
 * "supplement.lineshape".
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementDataLineShapeFactory implements IEODataFactory {

	private final static ILogger logger = Logger.getLogger(EOGraphicalSupplementDataLineShapeFactory.class);
    
    public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
    	// The checks skip building the message strings when debug is off.
    	if (logger.isDebugEnabled()) {
    		logger.debug(51, "createChild(String xmlName = " //$NON-NLS-1$
					+ xmlName + ", XMLContext context = " //$NON-NLS-1$
					+ context + ") - start"); //$NON-NLS-1$
		}
    	
		// Throws EXEOFactoryException for a wrong tag, in which case the end message is not
		// logged.
		EOData returnEOData = new EOGraphicalSupplementDataLineShape(xmlName, context);
		
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " //$NON-NLS-1$
					+ returnEOData); 
		}
		return returnEOData;
	}
	
}
