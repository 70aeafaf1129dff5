/*
 * Represents the abort event type symbol as a persistent, XML-encoded supplement. It differs from
 * its base class only in the tag XML_NAME that it carries and checks. The parsing constructors
 * accept only that tag and throw EXEOFactoryException on any other. getFlatCopy creates a new
 * instance of this exact class, so a copy keeps the abort tag instead of falling back to the base
 * type.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventAbortSymbol extends EOGraphicalSupplementBPMNBPDEventTypeSymbol {
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventAbortSymbol.class);
	
	public static final String XML_NAME = "supplement.bpmn.bpd.eventabortsymbol";
	
	
	public EOGraphicalSupplementBPMNBPDEventAbortSymbol() {
		super(XML_NAME);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventAbortSymbol() - start");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventAbortSymbol() - end");
		}
	}
	
	/**
	 * XML_NAME goes to the superclass regardless of the argument. The argument is compared
	 * afterwards, so a null or different tag throws after the superclass constructor has already
	 * run.
	 */
	public EOGraphicalSupplementBPMNBPDEventAbortSymbol(final String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventAbortSymbol(String xmlName = " + xmlName + ") - start");
		}
		if(!XML_NAME.equals(xmlName)) {
		    throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventAbortSymbol(String) - end");
		}
	}

	/**
	 * Same as the one-argument constructor, except that the XML context is also passed to the
	 * superclass. The abort factory calls this constructor.
	 */
	public EOGraphicalSupplementBPMNBPDEventAbortSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventAbortSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");
		}
		if(!XML_NAME.equals(xmlName)) {
		    throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventAbortSymbol(String, XMLContext) - end");
		}
	}
	
	/**
	 * The parent is ignored. The copy is built with the no-argument constructor and then takes
	 * this object's attributes through the inherited setAttributesFromEO.
	 */
	@Override
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementBPMNBPDEventAbortSymbol newObject = new EOGraphicalSupplementBPMNBPDEventAbortSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
}
