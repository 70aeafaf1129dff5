/*
 * Holds the persisted data of an event type symbol: the base data attributes plus one appearance
 * object whose attributes share the same XML element. Reading an attribute asks the appearance
 * first and the base class second, and writing puts out the base attributes before the
 * appearance's. Subclasses copy state through setAttributesFromEO, which also does the base part
 * before the appearance part. createChild returns null whatever tag it is given, and
 * addChildFromXML leaves all child handling to the base class.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

public abstract class EOGraphicalSupplementBPMNBPDEventTypeSymbol extends EOData {

	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventTypeSymbol.class);

	/**
	 * Created once per instance and never reassigned, so parsing, copying and writing all read or
	 * change this same object in place.
	 */
	private final EAEventTypeSymbolBPMNBPDAppearance symbolAppearance = new EAEventTypeSymbolBPMNBPDAppearance("eventtypesymbol");

	/**
	 * Only hands the tag name to the base class; the two debug calls just trace entry and exit.
	 */
	public EOGraphicalSupplementBPMNBPDEventTypeSymbol(String xmlName) {
		super(xmlName);

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementBPMNBPDEventTypeSymbol(String xmlName = " + xmlName //$NON-NLS-1$ //$LIT-ONLY$
							+ ") - start"); //$NON-NLS-1$//$LIT-ONLY$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementBPMNBPDEventTypeSymbol(String) - end"); //$NON-NLS-1$//$LIT-ONLY$
		}
	}

	/**
	 * Like the one-argument constructor but also passes the XML context on; unlike the gateway
	 * symbols, this class does no tag check of its own.
	 */
	public EOGraphicalSupplementBPMNBPDEventTypeSymbol(String xmlName, XMLContext xmlContext) {
		super(xmlName, xmlContext);

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementBPMNBPDEventTypeSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext //$NON-NLS-1$ //$LIT-ONLY$
							+ ") - start"); //$NON-NLS-1$//$LIT-ONLY$
		}

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"EOGraphicalSupplementBPMNBPDEventTypeSymbol(String, XMLContext) - end"); //$NON-NLS-1$//$LIT-ONLY$
		}
	}

	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); //$NON-NLS-1$ //$LIT-ONLY$
		}

		// The result is a constant null, so it never depends on the tag or the context.
		final EOData returnEOData = null;
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); //$NON-NLS-1$//$LIT-ONLY$
		}
		return returnEOData;
	}

	/**
	 * Overloads the base copy with this class's own type so the appearance is copied too; being
	 * final, subclasses cannot change the order of the two steps.
	 */
	@SuppressWarnings("nls")
	protected final void setAttributesFromEO(
			final EOGraphicalSupplementBPMNBPDEventTypeSymbol sourceEO) {

		// These asserts only run with assertions enabled; without them a null source fails with a
		// NullPointerException at the latest when its appearance is read below.
		assert sourceEO != null;
		assert symbolAppearance != null;

		super.setAttributesFromEO(sourceEO);
		// This object keeps its own appearance instance, since the field is final, and
		// setAppearanceFrom fills it from the source's appearance.
		symbolAppearance.setAppearanceFrom(sourceEO.symbolAppearance);
	}

	protected boolean setAttributeFromXML(String name, String value) {

		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); //$NON-NLS-1$ //$LIT-ONLY$
		}

		// The appearance is asked about attribute names first; an attribute it does not know is
		// passed to the base class.
		boolean knownAttribute = this.symbolAppearance.setAttributeFromXML(name, value)
				|| super.setAttributeFromXML(name, value);

		// False reaches the caller only when neither the appearance nor the base class accepted
		// the name; once the appearance accepts it, the base class is not called.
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
	
		// Base attributes are written first and the appearance's after them.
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
	
		// No child handling is added here; the result is whatever the base class returns.
		boolean returnboolean = super.addChildFromXML(newChild);
		if (logger.isDebugEnabled()) {
			logger.debug(51, //$NON-NLS-1$
					"addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean); //$NON-NLS-1$//$LIT-ONLY$
		}
		return returnboolean;
	}

	/**
	 * Returns the live appearance, not a copy, so changes made through it are written out on the
	 * next serialisation.
	 */
	public EAEventTypeSymbolBPMNBPDAppearance getSymbolAppearance() {
		return symbolAppearance;
	}

}
