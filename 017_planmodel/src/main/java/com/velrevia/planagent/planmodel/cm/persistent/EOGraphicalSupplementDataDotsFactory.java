/*
 * Builds dots supplement data from an XML element; the constructor it calls rejects any tag other
 * than the dots supplement tag with EXEOFactoryException.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementDataDotsFactory implements IEODataFactory {
	
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException{
		return new EOGraphicalSupplementDataDots(xmlName, context);
	}
}
