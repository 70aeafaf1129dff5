/*
 * Concrete output-symbol supplement bound to XML_NAME, with all attribute and appearance handling
 * inherited. Every constructor hands XML_NAME to the superclass. The two constructors that take a
 * name throw EXEOFactoryException when that name differs. getFlatCopy builds a new instance
 * without the check and copies state into it through setAttributesFromEO.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDDataOutputSymbol extends EOGraphicalSupplementBPMNBPDDataInputOutputSymbol {
	
	private static final ILogger	logger	= Logger.getLogger(EOGraphicalSupplementBPMNBPDDataOutputSymbol.class);

	/**
	 * The name every constructor passes upward and the only one the name-checking constructors
	 * accept.
	 */
	public static final String XML_NAME	= "supplement.bpmn.bpd.outputsymbol"; //$NON-NLS-1$

	
	public EOGraphicalSupplementBPMNBPDDataOutputSymbol() {
		super(XML_NAME);
		
		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol() - start"); } //$NON-NLS-1$

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol() - end"); } //$NON-NLS-1$
	}

	/**
	 * The base part is constructed before the name is compared. A different name, for example
	 * "supplement.bpmn.bpd.inputsymbol", still throws once the check runs.
	 */
	public EOGraphicalSupplementBPMNBPDDataOutputSymbol(final String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
	
		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol(String xmlName = " + xmlName + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$
		
		if(!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol(String) - end"); } //$NON-NLS-1$
	}
	
	public EOGraphicalSupplementBPMNBPDDataOutputSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		
		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$

		// equals is called on the constant, so a null xmlName throws EXEOFactoryException rather
		// than NullPointerException.
		if(!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputSymbol(String, XMLContext) - end"); } //$NON-NLS-1$
	}
	

	@Override
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// The no-argument constructor skips the name check. Base attributes and the appearance are
		// then copied from this object.
		final EOGraphicalSupplementBPMNBPDDataOutputSymbol newObject = new EOGraphicalSupplementBPMNBPDDataOutputSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
	
}
