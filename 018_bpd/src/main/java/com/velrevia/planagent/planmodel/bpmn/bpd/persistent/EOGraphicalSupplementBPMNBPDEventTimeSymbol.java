/*
 * Holds the persistent data of a timer event type symbol. It can be built empty or from an XML
 * element, and flat copies carry over its attributes.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

/**
 * Persistent timer event type symbol.
 */
public class EOGraphicalSupplementBPMNBPDEventTimeSymbol extends EOGraphicalSupplementBPMNBPDEventTypeSymbol {
	public static final String XML_NAME = "supplement.bpmn.bpd.eventtimesymbol";

	public EOGraphicalSupplementBPMNBPDEventTimeSymbol() {
		super(XML_NAME);
	}

	public EOGraphicalSupplementBPMNBPDEventTimeSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		// The superclass receives the constant tag, so the stored name never depends on the
		// caller. The following check turns a wrong tag into a factory exception.
		super(XML_NAME, xmlContext);
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
	}

	/**
	 * The parent is unused; a fresh empty symbol receives this object's attributes.
	 */
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementBPMNBPDEventTimeSymbol newObject = new EOGraphicalSupplementBPMNBPDEventTimeSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
}
