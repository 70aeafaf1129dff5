/*
 * Persists the graphical supplement of an exclusive event gateway symbol as an XML element named
 * by XML_NAME, with one logical-operator symbol appearance added to the state EOData holds. A
 * parse enters through the two-argument constructor, which rejects a wrong tag, and then routes
 * each attribute through setAttributeFromXML, trying the appearance before the base class.
 * Serialisation in appendAttributesToXML writes base attributes, then appearance attributes. Flat
 * copies reuse the no-arg constructor and setAttributesFromEO, which duplicates the appearance
 * with BPMNBPDAppearanceCopier; createChild returns null for every tag.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.bpmn.bpd.appearance.BPMNBPDAppearanceCopier;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

/**
 * The appearance field is final and keyed gatewayexclusiveeventsymbol, so one appearance object
 * belongs to each instance for its whole life.
 */
public class EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol extends EOData {

	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol.class);


	// ***** ***** ***** ***** ***** ***** Constants ***** ***** ***** ***** ***** *****

	public static final String XML_NAME = "supplement.bpmn.bpd.gatewayexclusiveeventsymbol";


	// ***** ***** ***** ***** ***** ***** Attributes ***** ***** ***** ***** ***** *****

	private final EALogicalOperatorSymbolBPMNBPDAppearance symbolAppearance = new EALogicalOperatorSymbolBPMNBPDAppearance("gatewayexclusiveeventsymbol");


	// ***** ***** ***** ***** ***** ***** Construction ***** ***** ***** ***** ***** *****

	public EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol() {
		// Only getFlatCopy in this class calls this form; it needs no validation since the tag is
		// always XML_NAME.
		super(XML_NAME);

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol() - start"); }

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol() - end"); }
	}

	/**
	 * super must run first, so the object is built with XML_NAME before xmlName is checked; a
	 * mismatch or null xmlName throws EXEOFactoryException.
	 */
	public EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol(String xmlName) throws EXEOFactoryException {
		super(XML_NAME);

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol(String xmlName = " + xmlName + ") - start"); }

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol(String, Attributes) - end"); }

	}

	/**
	 * Passes the XMLContext to EOData and then applies the same tag check;
	 * supplement.bpmn.bpd.gatewayeventsymbol, for instance, fails here even though it is a related
	 * symbol.
	 */
	public EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol(String xmlName = " + xmlName + ", Attributes attr = " + xmlContext + ") - start"); }

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol(String, Attributes) - end"); }

	}

	/**
	 * Creates an empty instance and fills it from this one, appearance included.
	 */
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		final EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol newObject = new EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol();
		newObject.setAttributesFromEO(this);

		return newObject;
	}

	/**
	 * Yields null regardless of the tag name or context passed in.
	 */
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) { logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); }

		EOData returnEOData = null;

		if (logger.isDebugEnabled()) { logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); }
		return returnEOData;
	}

	/**
	 * Copies base state first, then appearance values from sourceEO into this object's own
	 * appearance.
	 */
	protected final void setAttributesFromEO(EOGraphicalSupplementBPMNBPDGatewayExclusiveEventSymbol sourceEO) {
		assert sourceEO != null;

		super.setAttributesFromEO (sourceEO);
		BPMNBPDAppearanceCopier.logicalOperatorSymbol(sourceEO.symbolAppearance, symbolAppearance);

	}

	/**
	 * The symbol appearance is consulted first; a name it does not know is passed to the
	 * superclass.
	 */
	protected boolean setAttributeFromXML(String name, String value) {
		if (logger.isDebugEnabled()) { logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); }

		// The appearance gets the first chance at each name; only when it returns false is EOData
		// asked, so a name both understand is handled by the appearance alone.
		final boolean knownAttribute = symbolAppearance.setAttributeFromXML(name, value)
				|| super.setAttributeFromXML(name, value);

		if (logger.isDebugEnabled()) { logger.debug(51, "setAttributeFromXML(String, String) - end - return value = " + knownAttribute); }
		return knownAttribute;
	}

	protected void appendAttributesToXML(WriteContext outp) throws EXEncoderException {
		if (logger.isDebugEnabled()) { logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start"); }

		// Checked only under enabled assertions.
		assert outp != null: "outp is NULL.";
		// Order matters for the emitted element: EOData's attributes come before the appearance's.
		super.appendAttributesToXML(outp);
		symbolAppearance.appendAttributesToXML(outp);

		if (logger.isDebugEnabled()) { logger.debug(51, "appendAttributesToXML(OutputStream) - end"); }
	}

	protected boolean addChildFromXML(EncodableObjectBase newChild) {
		if (logger.isDebugEnabled()) { logger.debug(51, "addChildFromXML(EOEncodableObject newChild = " + newChild + ") - start"); }

		assert newChild != null: "newChild is null";
		// Delegates entirely to EOData and returns its answer.
		final boolean returnboolean = super.addChildFromXML(newChild);

		if (logger.isDebugEnabled()) { logger.debug(51, "addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean); }
		return returnboolean;
	}

	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		// Adds nothing to what EOData collects.
		super.getAllChildren(allChildrenReceiver);
	}


	/**
	 * Gives out the live appearance instance; edits through it show up in copies made later and in
	 * written XML.
	 */
	public EALogicalOperatorSymbolBPMNBPDAppearance getLogicalOperatorSymbolAppearance() {
		return symbolAppearance;
	}
}
