/*
 * Creates text supplement data objects while XML is read by passing the tag name and context to
 * the EOGraphicalSupplementDataText XML constructor; it holds no state.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementDataTextFactory implements
		IEODataFactory {
	
	public EOData createChild(final String xmlName,	final XMLContext context) throws EXEOFactoryException
	{
		return new EOGraphicalSupplementDataText(xmlName, context);
	}
}
