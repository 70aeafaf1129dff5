/*
 * Persists the multiple event type symbol under its own XML tag. It reads the symbol with a tag
 * check and copies it through getFlatCopy.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

/**
 * Persistent multiple event type symbol.
 */
public class EOGraphicalSupplementBPMNBPDEventMultiSymbol extends EOGraphicalSupplementBPMNBPDEventTypeSymbol {
	/**
	 * Tag used when writing, and the only one the reading constructor accepts.
	 */
	public static final String XML_NAME = "supplement.bpmn.bpd.eventmultisymbol";

	public EOGraphicalSupplementBPMNBPDEventMultiSymbol() {
		super(XML_NAME);
	}

	public EOGraphicalSupplementBPMNBPDEventMultiSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		// The superclass gets XML_NAME, not the incoming name. Java requires that call first, so
		// the tag is checked only after the superclass constructor has run, and a mismatch then
		// throws EXEOFactoryException.
		super(XML_NAME, xmlContext);
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
	}

	/**
	 * Creates the copy with the no-argument constructor, so it carries XML_NAME, and then takes
	 * this object's attributes through setAttributesFromEO.
	 */
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementBPMNBPDEventMultiSymbol newObject = new EOGraphicalSupplementBPMNBPDEventMultiSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
}
