/*
 * Represents the condition event type symbol as a persistent, XML-encoded supplement. It differs
 * from its base class only in the tag XML_NAME that it carries and checks. The parsing
 * constructors reject every other tag with EXEOFactoryException. getFlatCopy creates a new
 * instance of this exact class, so a copy keeps the condition tag.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDEventConditionSymbol extends EOGraphicalSupplementBPMNBPDEventTypeSymbol {
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDEventConditionSymbol.class);
	
	public static final String XML_NAME = "supplement.bpmn.bpd.eventconditionsymbol";
	
	
	public EOGraphicalSupplementBPMNBPDEventConditionSymbol() {
		super(XML_NAME);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventConditionSymbol() - start");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventConditionSymbol() - end");
		}
	}
	
	/**
	 * XML_NAME is handed to the superclass no matter what is passed. The argument is tested
	 * afterwards, so a null or wrong tag throws after the superclass constructor has run.
	 */
	public EOGraphicalSupplementBPMNBPDEventConditionSymbol(final String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventConditionSymbol(String xmlName = " + xmlName + ") - start");
		}
		if(!XML_NAME.equals(xmlName)) {
		    throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventConditionSymbol(String) - end");
		}
	}

	/**
	 * Works like the one-argument constructor but also passes the XML context to the superclass.
	 * The condition factory calls this constructor.
	 */
	public EOGraphicalSupplementBPMNBPDEventConditionSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventConditionSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start");
		}
		if(!XML_NAME.equals(xmlName)) {
		    throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDEventConditionSymbol(String, XMLContext) - end");
		}
	}
	
	/**
	 * The parent is not used. The copy is created with the no-argument constructor and filled from
	 * this object through the inherited setAttributesFromEO.
	 */
	@Override
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		final EOGraphicalSupplementBPMNBPDEventConditionSymbol newObject = new EOGraphicalSupplementBPMNBPDEventConditionSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
}
