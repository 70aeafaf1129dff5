/*
 * Holds the persisted data of a complex gateway symbol: a fixed element name plus one logical
 * operator symbol appearance, written on the same element as the base data attributes. The
 * constructors that take a tag accept only XML_NAME and throw EXEOFactoryException for anything
 * else, which is how the matching factory rejects foreign elements. Attributes read from XML go to
 * the appearance first and the base class second, while writing puts out the base attributes
 * before the appearance's. getFlatCopy builds a fresh instance with the no-argument constructor
 * and fills it through setAttributesFromEO, which copies the appearance through
 * BPMNBPDAppearanceCopier.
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

public class EOGraphicalSupplementBPMNBPDGatewayComplexSymbol extends EOData {

	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDGatewayComplexSymbol.class);

	/**
	 * Every constructor passes this name to the base class, not the tag it received.
	 */
	public final static String XML_NAME = "supplement.bpmn.bpd.gatewaycomplexsymbol"; //$NON-NLS-1$

	@SuppressWarnings("nls")
	private final EALogicalOperatorSymbolBPMNBPDAppearance symbolAppearance = new EALogicalOperatorSymbolBPMNBPDAppearance(
			"gatewaycomplexsymbol");

	/**
	 * Used by getFlatCopy; no tag check is needed because the name is fixed.
	 */
	public EOGraphicalSupplementBPMNBPDGatewayComplexSymbol() {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementBPMNBPDGatewayComplexSymbol() - start"); //$NON-NLS-1$//$LIT-ONLY$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementBPMNBPDGatewayComplexSymbol() - end"); //$NON-NLS-1$//$LIT-ONLY$
		}
	}

	/**
	 * super runs with XML_NAME before the tag is checked, so a rejected tag still builds the base
	 * part before throwing. For example "supplement.bpmn.bpd.gatewaycomplexsymbol" passes, while
	 * "supplement.bpmn.bpd.andsymbol" or null throws, because XML_NAME.equals(null) is false.
	 */
	public EOGraphicalSupplementBPMNBPDGatewayComplexSymbol(String xmlName) throws EXEOFactoryException {
		super(XML_NAME);

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementBPMNBPDGatewayComplexSymbol(String xmlName = " + xmlName //$NON-NLS-1$ //$LIT-ONLY$
							+ ") - start"); //$NON-NLS-1$//$LIT-ONLY$
		}

		if (XML_NAME.equals(xmlName)) {
			// ok
		} else {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<"
					+ XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementBPMNBPDGatewayComplexSymbol(String, Attributes) - end"); //$NON-NLS-1$//$LIT-ONLY$
		}
	}

	/**
	 * Same tag check as the one-argument constructor, with the XML context also given to the base
	 * class; the factory uses this one.
	 */
	public EOGraphicalSupplementBPMNBPDGatewayComplexSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementBPMNBPDGatewayComplexSymbol(String xmlName = " + xmlName + ", Attributes attr = " + xmlContext //$NON-NLS-1$ //$LIT-ONLY$
							+ ") - start"); //$NON-NLS-1$//$LIT-ONLY$
		}

		if (XML_NAME.equals(xmlName)) {
		// ok
		} else {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<"
					+ XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementBPMNBPDGatewayComplexSymbol(String, Attributes) - end"); //$NON-NLS-1$//$LIT-ONLY$
		}
	}

	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {

		// The copy gets its own new appearance and no XML context, then takes all attributes from
		// this object.
		final EOGraphicalSupplementBPMNBPDGatewayComplexSymbol newObject = new EOGraphicalSupplementBPMNBPDGatewayComplexSymbol();

		newObject.setAttributesFromEO(this);

		return newObject;
	}

	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$LIT-ONLY$
		}

		// A constant null whatever the tag, so the arguments only reach the debug log.
		final EOData returnEOData = null;
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$//$LIT-ONLY$
		}
		return returnEOData;
	}

	/**
	 * Base data is copied before the appearance; final, so subclasses cannot reorder or skip a
	 * step.
	 */
	@SuppressWarnings("nls")
	protected final void setAttributesFromEO(
			final EOGraphicalSupplementBPMNBPDGatewayComplexSymbol sourceEO) {

		assert sourceEO != null;

		super.setAttributesFromEO(sourceEO);

		// The source's appearance is the first argument and this object's the second; reversing
		// them would overwrite the source instead.
		BPMNBPDAppearanceCopier.logicalOperatorSymbol(sourceEO.symbolAppearance, this.symbolAppearance);
	}

	protected boolean setAttributeFromXML(String name, String value) {

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$LIT-ONLY$
		}

		// The appearance is asked first, then the superclass; false goes back to the caller for
		// unknown names.
		final boolean knownAttribute = this.symbolAppearance.setAttributeFromXML(name, value)
				|| super.setAttributeFromXML(name, value);

		// True when either the appearance or the base class accepted the name; once the appearance
		// accepts it, the base class is not called.
		final boolean returnboolean = knownAttribute;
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

		// Base attributes are written first and the appearance's after them, both on the same
		// element.
		super.appendAttributesToXML(outp);

		this.symbolAppearance.appendAttributesToXML(outp);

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

		// Child handling is left entirely to the base class.
		final boolean returnboolean = super.addChildFromXML(newChild);

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean); //$NON-NLS-1$//$LIT-ONLY$
		}
		return returnboolean;
	}

	@Override
	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		// Adds no children of its own beyond the base class's; the appearance is not reported as a
		// child.
		super.getAllChildren(allChildrenReceiver);
	}

	public EALogicalOperatorSymbolBPMNBPDAppearance getLogicalOperatorSymbolAppearance() {
		// Hands out the live appearance rather than a copy, so edits through it are saved and
		// carried into later flat copies.
		return this.symbolAppearance;
	}

}
