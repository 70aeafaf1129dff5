/*
 * Creates plane text data elements while XML is read by calling their XML constructor with the
 * given tag and context.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementDataPlaneTextFactory implements IEODataFactory {

    @Override
    public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		return new EOGraphicalSupplementDataPlaneText(xmlName, context);
	}
}
