/*
 * Provides the shared base for gateway symbol data: each instance owns one logical operator
 * appearance created with a subclass-chosen attribute prefix. Attribute reading offers each name
 * to the appearance before the superclass, and writing appends the appearance's attributes after
 * the base ones. Flat copies pass through the final setAttributesFromEO, which copies base
 * attributes and then the appearance. Subclasses only fix the tag name and the prefix.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDAppearanceCopier;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.XMLContext;

/**
 * Base of gateway symbol data: one logical operator symbol appearance, written as attributes under
 * the given prefix; the element has no children.
 */
public abstract class EOGraphicalSupplementBPMNBPDGatewaySymbol extends EOData {

	/**
	 * Created once in each constructor and never reassigned, so every instance, including a flat
	 * copy, has its own appearance object.
	 */
	private final EALogicalOperatorSymbolBPMNBPDAppearance symbolAppearance;

	protected EOGraphicalSupplementBPMNBPDGatewaySymbol(final String xmlName, final String attrTagPrefix) {
		super(xmlName);
		symbolAppearance = new EALogicalOperatorSymbolBPMNBPDAppearance(attrTagPrefix);
	}

	protected EOGraphicalSupplementBPMNBPDGatewaySymbol(final String xmlName, final XMLContext xmlContext, final String attrTagPrefix) {
		super(xmlName, xmlContext);
		symbolAppearance = new EALogicalOperatorSymbolBPMNBPDAppearance(attrTagPrefix);
	}

	/**
	 * Returns null for any tag, so no child element yields a data object here.
	 */
	public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		return null;
	}

	/**
	 * Subclass getFlatCopy calls resolve to this overload because they pass their own type. It
	 * copies base attributes first, then hands the source's appearance and this object's own
	 * appearance to the copier. Being final, subclasses cannot skip the appearance step.
	 */
	protected final void setAttributesFromEO(final EOGraphicalSupplementBPMNBPDGatewaySymbol sourceEO) {
		super.setAttributesFromEO(sourceEO);
		BPMNBPDAppearanceCopier.logicalOperatorSymbol(sourceEO.symbolAppearance, symbolAppearance);
	}

	protected boolean setAttributeFromXML(final String name, final String value) {
		// Because || short-circuits, a name the appearance accepts is never offered to the
		// superclass. Only names it rejects fall through, and the result reports whether either
		// side used the attribute.
		return symbolAppearance.setAttributeFromXML(name, value) || super.setAttributeFromXML(name, value);
	}

	protected void appendAttributesToXML(final WriteContext outp) throws EXEncoderException {
		// Base attributes are written before the appearance's prefixed ones.
		super.appendAttributesToXML(outp);
		symbolAppearance.appendAttributesToXML(outp);
	}

	/**
	 * Returns the live field, not a copy, so changes made through it alter this symbol's data.
	 */
	public EALogicalOperatorSymbolBPMNBPDAppearance getLogicalOperatorSymbolAppearance() {
		return symbolAppearance;
	}
}
