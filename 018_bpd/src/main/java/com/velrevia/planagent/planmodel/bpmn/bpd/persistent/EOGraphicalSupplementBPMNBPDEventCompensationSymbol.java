/*
 * Represents the compensation event type symbol as a persistent, XML-encoded supplement. It
 * differs from its base class only in the tag XML_NAME that it carries and checks. Both parsing
 * constructors accept only that tag and throw EXEOFactoryException on any other. getFlatCopy
 * creates a new instance of this exact class, so a copied symbol is still encoded under the
 * compensation tag.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventCompensationSymbol extends EOGraphicalSupplementBPMNBPDEventTypeSymbol {
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventCompensationSymbol.class);
	
	public static final String XML_NAME = "supplement.bpmn.bpd.eventcompensationsymbol";
	
	
	public EOGraphicalSupplementBPMNBPDEventCompensationSymbol() {
		super(XML_NAME);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventCompensationSymbol() - start");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventCompensationSymbol() - end");
		}
	}
	
	/**
	 * The superclass always gets XML_NAME, and the argument is checked only after that call. A
	 * null or mismatched tag therefore throws after the superclass constructor has already run.
	 */
	public EOGraphicalSupplementBPMNBPDEventCompensationSymbol(final String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventCompensationSymbol(String xmlName = " + xmlName + ") - start");
		}
		if(!XML_NAME.equals(xmlName)) {
		    throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventCompensationSymbol(String) - end");
		}
	}

	/**
	 * Performs the same tag check as the one-argument constructor, and also forwards the XML
	 * context to the superclass. The compensation factory uses this constructor.
	 */
	public EOGraphicalSupplementBPMNBPDEventCompensationSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventCompensationSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");
		}
		if(!XML_NAME.equals(xmlName)) {
		    throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventCompensationSymbol(String, XMLContext) - end");
		}
	}
	
	/**
	 * The parent parameter plays no part. The copy comes from the no-argument constructor and then
	 * receives this object's attributes through the inherited setAttributesFromEO.
	 */
	@Override
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementBPMNBPDEventCompensationSymbol newObject = new EOGraphicalSupplementBPMNBPDEventCompensationSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
}
