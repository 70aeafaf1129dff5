/*
 * Holds the persisted data of an AND gateway symbol: a fixed element name plus one logical
 * operator symbol appearance whose attributes share the element with the base data attributes.
 * Both constructors that take a tag throw EXEOFactoryException for any tag but XML_NAME, so the
 * matching factory can only build this element. Reading an attribute asks the appearance first and
 * then the base class, and writing puts out the base attributes and then the appearance's.
 * getFlatCopy builds a fresh instance with the no-argument constructor and fills it through
 * setAttributesFromEO, which copies the appearance through BPMNBPDAppearanceCopier.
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

public class EOGraphicalSupplementBPMNBPDGatewayANDSymbol extends EOData {

	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDGatewayANDSymbol.class);

	/**
	 * Every constructor passes this name to the base class, never the tag it was given.
	 */
	public final static String XML_NAME = "supplement.bpmn.bpd.andsymbol";

	@SuppressWarnings("nls")
	private final EALogicalOperatorSymbolBPMNBPDAppearance symbolAppearance = new EALogicalOperatorSymbolBPMNBPDAppearance(
			"andsymbol");

	/**
	 * Used by getFlatCopy; it needs no tag check because the name is fixed.
	 */
	public EOGraphicalSupplementBPMNBPDGatewayANDSymbol() {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementANDSymbol() - start"); //$NON-NLS-1$//$LIT-ONLY$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementANDSymbol() - end"); //$NON-NLS-1$//$LIT-ONLY$
		}
	}

	/**
	 * The base class is set up with XML_NAME before the check, so a wrong tag fails only after
	 * super has run. For example "supplement.bpmn.bpd.andsymbol" passes, while
	 * "supplement.bpmn.bpd.gatewaycomplexsymbol" or null throws, because XML_NAME.equals(null) is
	 * false.
	 */
	public EOGraphicalSupplementBPMNBPDGatewayANDSymbol(String xmlName) throws EXEOFactoryException {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementANDSymbol(String xmlName = " + xmlName //$NON-NLS-1$ //$LIT-ONLY$
							+ ") - start"); //$NON-NLS-1$//$LIT-ONLY$
		}

		if (XML_NAME.equals(xmlName)) {
			// ok
		} else {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementANDSymbol(String, Attributes) - end"); //$NON-NLS-1$//$LIT-ONLY$
		}
	}

	/**
	 * Same tag check as the one-argument constructor, with the XML context also handed to the base
	 * class; this is the constructor the factory calls.
	 */
	public EOGraphicalSupplementBPMNBPDGatewayANDSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementANDSymbol(String xmlName = " + xmlName + ", Attributes attr = " + xmlContext //$NON-NLS-1$ //$LIT-ONLY$
							+ ") - start"); //$NON-NLS-1$//$LIT-ONLY$
		}
	
		if (XML_NAME.equals(xmlName)) {
		// ok
		} else {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
	
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementANDSymbol(String, Attributes) - end"); //$NON-NLS-1$//$LIT-ONLY$
		}
	}

	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {

		// The copy starts with its own new appearance and no XML context, then takes every
		// attribute from this object.
		EOGraphicalSupplementBPMNBPDGatewayANDSymbol newObject = new EOGraphicalSupplementBPMNBPDGatewayANDSymbol();
	
		newObject.setAttributesFromEO(this);
	
		return newObject;
	}

	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$LIT-ONLY$
		}

		// Null is returned whatever the tag, so the arguments only reach the debug log.
		final EOData returnEOData = null;
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$//$LIT-ONLY$
		}
		return returnEOData;
	}

	/**
	 * Copies the base data first and the appearance second; final, so a subclass cannot reorder or
	 * skip either step.
	 */
	@SuppressWarnings("nls")
	protected final void setAttributesFromEO(
			final EOGraphicalSupplementBPMNBPDGatewayANDSymbol sourceEO) {

		assert sourceEO != null;

		super.setAttributesFromEO(sourceEO);
		
		// The source's appearance comes first and the target second; swapping them would copy in
		// the wrong direction and change the source instead.
		BPMNBPDAppearanceCopier.logicalOperatorSymbol(sourceEO.symbolAppearance, this.symbolAppearance);
	}

	protected boolean setAttributeFromXML(String name, String value) {

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$LIT-ONLY$
		}
		
		// Attribute names are resolved against the symbol appearance, then the superclass;
		// unknown names give false.
		boolean knownAttribute = this.symbolAppearance.setAttributeFromXML(name, value)
				|| super.setAttributeFromXML(name, value);

		// True when either the appearance or the base class accepted the name; a name the
		// appearance accepts never reaches the base class.
		boolean returnboolean = knownAttribute;
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"setAttributeFromXML(String, String) - end - return value = " + returnboolean); //$NON-NLS-1$//$LIT-ONLY$
		}
		return returnboolean;
	}

	@Override
	@SuppressWarnings("nls")
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {
	
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"appendAttributesToXML(OutputStream outp = " + outp + ") - start"); //$NON-NLS-1$ //$LIT-ONLY$
		}
	
		assert outp != null : "outp is NULL.";
	
		// Base attributes go out first, then the appearance's, so both sets land on the same
		// element.
		super.appendAttributesToXML(outp);
	
		symbolAppearance.appendAttributesToXML(outp);
	
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"appendAttributesToXML(OutputStream) - end"); //$NON-NLS-1$//$LIT-ONLY$
		}
	}

	@Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"addChildFromXML(EOEncodableObject newChild = " + newChild + ") - start"); //$NON-NLS-1$ //$LIT-ONLY$
		}
	
		assert newChild != null : "newChild is null";
	
		// Adds no child handling of its own; the base class alone decides the result.
		boolean returnboolean = super.addChildFromXML(newChild);
	
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean); //$NON-NLS-1$//$LIT-ONLY$
		}
		return returnboolean;
	}

	@Override
	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		// Adds nothing to the receiver beyond what the base class adds; the appearance is not
		// listed as a child.
		super.getAllChildren(allChildrenReceiver);
	}

	public EALogicalOperatorSymbolBPMNBPDAppearance getLogicalOperatorSymbolAppearance() {
		// Returns the live appearance, not a copy, so edits made through it are serialised and
		// carried into later flat copies.
		return symbolAppearance;
	}

}
