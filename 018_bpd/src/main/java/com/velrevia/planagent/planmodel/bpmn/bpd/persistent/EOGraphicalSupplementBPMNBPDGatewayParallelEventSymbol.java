/*
 * Holds the persistent data of a parallel event-based gateway symbol. The base class stores its
 * appearance as attributes prefixed with "gatewayparalleleventsymbol", and flat copies carry both
 * the base attributes and that appearance.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

/**
 * Persistent parallel event-based gateway symbol.
 */
public class EOGraphicalSupplementBPMNBPDGatewayParallelEventSymbol extends EOGraphicalSupplementBPMNBPDGatewaySymbol {
	public static final String XML_NAME = "supplement.bpmn.bpd.gatewayparalleleventsymbol";

	public EOGraphicalSupplementBPMNBPDGatewayParallelEventSymbol() {
		// The attribute prefix must equal the one in the XML constructor, or saved appearance
		// attributes would not be read back into the same fields.
		super(XML_NAME, "gatewayparalleleventsymbol");
	}

	public EOGraphicalSupplementBPMNBPDGatewayParallelEventSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		// The superclass gets the fixed tag and the same prefix. A mismatched element is rejected
		// only after that construction.
		super(XML_NAME, xmlContext, "gatewayparalleleventsymbol");
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
	}

	/**
	 * Ignores the parent; the new object receives this one's attributes and appearance values
	 * through the gateway base's final setter.
	 */
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementBPMNBPDGatewayParallelEventSymbol newObject = new EOGraphicalSupplementBPMNBPDGatewayParallelEventSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
}
