/*
 * Registers the creation of EOGraphicalSupplementGUIWindowGraphic objects while XML is decoded.
 * Each call hands the tag name and context straight to the validating constructor, so tag checking
 * happens there.
 */
package com.velrevia.planagent.planmodel.gui.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementGUIWindowGraphicFactory implements IEODataFactory{
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementGUIWindowGraphicFactory.class);

	/**
	 * Returns a new object for each call. An EXEOFactoryException from the constructor, raised
	 * when xmlName is not "supplement.graphic", passes through to the caller unchanged.
	 */
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if(logger.isDebugEnabled()){logger.debug(51,"createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");} //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		EOData returnEOData = new EOGraphicalSupplementGUIWindowGraphic( xmlName, context);
		if(logger.isDebugEnabled()){logger.debug(51,"createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);} //$NON-NLS-1$
		return returnEOData;
	}

}
