/*
 * Builds an EOGraphicalSupplementGUIDropDownGraphic from an element name and XML context through
 * its parsing constructor.
 */
package com.velrevia.planagent.planmodel.gui.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementGUIDropDownGraphicFactory implements IEODataFactory {
	
	private static final ILogger	logger	= Logger.getLogger(EOGraphicalSupplementGUIDropDownGraphicFactory.class);

	@Override
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		// No name check happens here: the constructor throws EXEOFactoryException for any name
		// other than "supplement.graphic", that exception reaches the caller unchanged, and a
		// returned object is never null.
		EOData returnEOData = new EOGraphicalSupplementGUIDropDownGraphic(xmlName, context);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return returnEOData;
	}
}
