/*
 * Creates EOGraphicalSupplementGUIRadioButtonActive nodes for the IEODataFactory interface by
 * passing the tag name and XML context unchanged to that class's two-argument constructor. Any tag
 * other than supplement.active therefore reaches the caller as that constructor's
 * EXEOFactoryException.
 */
package com.velrevia.planagent.planmodel.gui.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementGUIRadioButtonActiveFactory implements IEODataFactory {
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementGUIRadioButtonActiveFactory.class);
	
	/**
	 * Each call builds a new instance, and no state is kept between calls.
	 */
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		EOData returnEOData = new EOGraphicalSupplementGUIRadioButtonActive(xmlName, context);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
		}
		return returnEOData;
	}
}
