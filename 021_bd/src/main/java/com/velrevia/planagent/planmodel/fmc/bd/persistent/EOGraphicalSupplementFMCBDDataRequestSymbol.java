/*
 * A plan-model data element, stored under the XML tag "supplement.requestsymbol", that carries one
 * request-symbol appearance whose attributes use the prefix "requestsymbol". When reading, each
 * XML attribute is offered to the appearance before the base class. When writing, the base
 * attributes come first and the appearance attributes follow. Flat copies and
 * setRequestSymbolAppearance move appearance values with FMCBDAppearanceCopier into the existing
 * appearance object. createChild returns null for every tag.
 */
package com.velrevia.planagent.planmodel.fmc.bd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.FMCBDAppearanceCopier;
import com.velrevia.planagent.planmodel.fmc.bd.appearance.IFMCBDRequestSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public class EOGraphicalSupplementFMCBDDataRequestSymbol extends EOData {

	private static final ILogger	logger		= Logger.getLogger(EOGraphicalSupplementFMCBDDataRequestSymbol.class);

	public static final String		XML_NAME	= "supplement.requestsymbol";

	/**
	 * Created once per instance and never replaced. getRequestSymbolAppearance hands out this same
	 * object, so changes made through it change this element.
	 */
	private final EARequestSymbolFMCBDAppearance	requestSymbolAppearance				= new EARequestSymbolFMCBDAppearance(
																									"requestsymbol");

	public EOGraphicalSupplementFMCBDDataRequestSymbol() {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementDataRequestSymbol() - start");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementDataRequestSymbol() - end");
		}
	}

	/**
	 * The base class always receives XML_NAME. The xmlName argument is checked only after the base
	 * constructor has already run.
	 */
	public EOGraphicalSupplementFMCBDDataRequestSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementDataRequestSymbol(String xmlName = " + xmlName + ", Attributes attr = "
					+ xmlContext + ") - start");
		}

		// A tag such as "supplement.other" makes this constructor throw EXEOFactoryException.
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementDataRequestSymbol(String, Attributes) - end");
		}
	}

	/***************************************************************************
	 * Factory method which allows to create an object of this class which is a flat copy of
	 * this object. That means, children of this object will not be part of the returned
	 * object.
	 */
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		// Builds the copy with the no-argument constructor, so it gets XML_NAME, and then copies
		// the base and appearance attributes into it.
		EOGraphicalSupplementFMCBDDataRequestSymbol newObject = new EOGraphicalSupplementFMCBDDataRequestSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}


	/***************************************************************************
	 * Method for transferring all attributes from one EO to another.
	 */
	protected final void setAttributesFromEO(EOGraphicalSupplementFMCBDDataRequestSymbol sourceEO) {

		assert sourceEO != null;

		super.setAttributesFromEO(sourceEO);

		// The base attributes are copied first, then the source's appearance values are written
		// into this object's own appearance instance.
		FMCBDAppearanceCopier.requestSymbol(sourceEO.requestSymbolAppearance, this.requestSymbolAppearance);
	}

	/**
	 * Returns null for every tag name.
	 */
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {


		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + null);
		}
		return null;
	}

	/**
	 * Because of the short-circuit ||, a name the appearance accepts never reaches the superclass,
	 * so an appearance tag name shadows any base attribute with the same name.
	 */
	public boolean setAttributeFromXML(String name, String value) {

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start");
		}

		// Every attribute is passed to the appearance first, then to the superclass.
		boolean knownAttribute = requestSymbolAppearance.setAttributeFromXML(name, value)
				|| super.setAttributeFromXML(name, value);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "setAttributeFromXML(String, String) - end - return value = " + knownAttribute);
		}
		return knownAttribute;
	}

	@Override
	public void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start");
		}

		assert outp != null : "outp is NULL.";

		super.appendAttributesToXML(outp);

		// Appearance attributes are appended after the base attributes on the same output.
		requestSymbolAppearance.appendAttributesToXML(outp);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end");
		}
	}

	@Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {

		if (logger.isDebugEnabled()) {
			logger.debug(51, "addChildFromXML(EOEncodableObject newChild = " + newChild + ") - start");
		}

		assert newChild != null : "newChild is NULL.";

		// Only delegates to the base class; this class adds no child handling of its own.
		boolean returnboolean = super.addChildFromXML(newChild);

		if (logger.isDebugEnabled()) {
			logger.debug(51, "addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean);
		}
		return returnboolean;
	}

	@Override
	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		// Only delegates; the appearance is not added to the receiver here.
		super.getAllChildren(allChildrenReceiver);
	}


	public EARequestSymbolFMCBDAppearance getRequestSymbolAppearance() {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "getRequestSymbolAppearance() - start");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, "getRequestSymbolAppearance() - end - return value = " + requestSymbolAppearance);
		}
		return requestSymbolAppearance;
	}
	
	public void setRequestSymbolAppearance(IFMCBDRequestSymbolAppearanceRO requestSymbolAppearance) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setRequestSymbolAppearance(IRequestSymbolAppearanceRO requestSymbolAppearance = " + requestSymbolAppearance + ") - start");
		}
		
		// Values are copied into the existing appearance object; the argument itself is not kept.
		FMCBDAppearanceCopier.requestSymbol(requestSymbolAppearance, this.requestSymbolAppearance);
		
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setRequestSymbolAppearance(IRequestSymbolAppearanceRO) - end");
		}
	}
}
