/*
 * Creates image data elements while XML is read; the constructor it calls rejects any tag other
 * than "supplement.image".
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementDataImageFactory implements IEODataFactory {

    @Override
    public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
    	
		return new EOGraphicalSupplementDataImage(xmlName, context);
	}
	
}
