/*
 * Holds the persisted graphical supplement tagged with the manual activity symbol constant. It
 * inherits all state and behaviour from the activity type symbol and contributes only its tag and
 * a copy method. Objects come from its factory while XML is decoded, through the constructor that
 * takes a context. They also come from getFlatCopy, through the no-argument constructor.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDActivityManualSymbol extends EOGraphicalSupplementBPMNBPDActivityTypeSymbol {

	private final static ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDActivityManualSymbol.class);

	/**
	 * Every constructor hands this value to the superclass regardless of xmlName, so the tag of an
	 * instance is fixed.
	 */
	public static final String XML_NAME = "supplement.bpmn.bpd.activitymanualsymbol"; //$NON-NLS-1$

	public EOGraphicalSupplementBPMNBPDActivityManualSymbol() {
		super(XML_NAME);
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityManualSymbol() - start"); //$NON-NLS-1$
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityManualSymbol() - end"); //$NON-NLS-1$
	}

	/**
	 * The tag is checked only after super(XML_NAME) has run. A null xmlName fails the equals test
	 * and throws like any other mismatch.
	 */
	public EOGraphicalSupplementBPMNBPDActivityManualSymbol(String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityManualSymbol(String xmlName = " + xmlName + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityManualSymbol(String) - end"); //$NON-NLS-1$
	}

	/**
	 * Used by the factory; the context goes to the superclass before the tag is compared.
	 */
	public EOGraphicalSupplementBPMNBPDActivityManualSymbol(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityManualSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		if (!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) logger.debug(51, "EOGraphicalSupplementBPMNBPDActivityManualSymbol(String, XMLContext) - end"); //$NON-NLS-1$
	}

	/**
	 * Ignores parent and returns a new instance whose attributes are copied from this one by the
	 * inherited setAttributesFromEO.
	 */
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		EOGraphicalSupplementBPMNBPDActivityManualSymbol newObject = new EOGraphicalSupplementBPMNBPDActivityManualSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
}
