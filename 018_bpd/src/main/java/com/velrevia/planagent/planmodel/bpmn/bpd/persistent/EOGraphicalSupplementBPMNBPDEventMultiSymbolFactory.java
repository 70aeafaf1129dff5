/*
 * Maps an XML element name to a new EOGraphicalSupplementBPMNBPDEventMultiSymbol while reading,
 * passing name and context to its reading constructor.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;
import com.velrevia.planagent.planmodel.persistent.IEODataFactory;

import de.plans.lib.xml.encoding.XMLContext;

/**
 * Creates EOGraphicalSupplementBPMNBPDEventMultiSymbol for its XML tag; the constructor rejects any other tag.
 */
public class EOGraphicalSupplementBPMNBPDEventMultiSymbolFactory implements IEODataFactory {
	/**
	 * A new symbol on every call; EXEOFactoryException propagates unchanged.
	 */
	public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		return new EOGraphicalSupplementBPMNBPDEventMultiSymbol(xmlName, context);
	}
}
