/*
 * Holds the persistent data of an exclusive (XOR) gateway symbol. Its appearance attributes use
 * the prefix "xorsymbol", and the gateway base handles reading, writing and copying them.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

/**
 * Persistent exclusive gateway (XOR) symbol.
 */
public class EOGraphicalSupplementBPMNBPDGatewayXORSymbol extends EOGraphicalSupplementBPMNBPDGatewaySymbol {
	public static final String XML_NAME = "supplement.bpmn.bpd.xorsymbol";

	public EOGraphicalSupplementBPMNBPDGatewayXORSymbol() {
		// The prefix here and in the XML constructor must match, or reloaded appearance attributes
		// would go unrecognised.
		super(XML_NAME, "xorsymbol");
	}

	public EOGraphicalSupplementBPMNBPDGatewayXORSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		// The constant tag goes to the superclass; the explicit check then turns any other element
		// name into a factory exception.
		super(XML_NAME, xmlContext, "xorsymbol");
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
	}

	/**
	 * The parent is ignored; the copy gets attributes and appearance values from this object.
	 */
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementBPMNBPDGatewayXORSymbol newObject = new EOGraphicalSupplementBPMNBPDGatewayXORSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
}
