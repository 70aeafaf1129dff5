/*
 * Builds the group graphic data object for a parsed element by passing the tag name and XML
 * context to its two-argument constructor.
 */
package com.velrevia.planagent.planmodel.gui.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementGUIGroupGraphicFactory implements
		IEODataFactory {
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementGUIGroupGraphicFactory.class);

	/**
	 * An unexpected tag name makes the constructor throw EXEOFactoryException, which reaches the
	 * caller unchanged, so no null result comes back.
	 */
	public EOData createChild(final String xmlName, final XMLContext context)
			throws EXEOFactoryException {
		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		final EOData returnEOData = new EOGraphicalSupplementGUIGroupGraphic(
				xmlName, context);

		if (logger.isDebugEnabled()) {
			logger.debug(51,
					"createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$
		}
		return returnEOData;
	}
}
