package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.XMLContext;

/**
 * Creates the {@link EOData} children of an XML element.
 */
public interface IEODataFactory  {

	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException;

}
