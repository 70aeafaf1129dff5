/*
 * Concrete input-symbol supplement bound to XML_NAME, with all attribute and appearance handling
 * inherited. Every constructor passes XML_NAME to the superclass, whatever argument it receives.
 * The two constructors that take a name reject any other name with EXEOFactoryException.
 * getFlatCopy builds a new instance with the no-argument constructor and copies state into it.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.XMLContext;

public class EOGraphicalSupplementBPMNBPDDataInputSymbol extends EOGraphicalSupplementBPMNBPDDataInputOutputSymbol {
	
	private static final ILogger	logger	= Logger.getLogger(EOGraphicalSupplementBPMNBPDDataInputSymbol.class);

	/**
	 * The name handed to the superclass by every constructor here and the one the name checks
	 * compare against.
	 */
	public static final String XML_NAME	= "supplement.bpmn.bpd.inputsymbol"; //$NON-NLS-1$

	
	public EOGraphicalSupplementBPMNBPDDataInputSymbol() {
		super(XML_NAME);
		
		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol() - start"); } //$NON-NLS-1$

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol() - end"); } //$NON-NLS-1$
	}

	/**
	 * The superclass part is built before the check. A different name, for example
	 * "supplement.bpmn.bpd.outputsymbol", still throws once the check runs.
	 */
	public EOGraphicalSupplementBPMNBPDDataInputSymbol(final String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
	
		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol(String xmlName = " + xmlName + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$
		
		if(!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol(String) - end"); } //$NON-NLS-1$
	}
	
	public EOGraphicalSupplementBPMNBPDDataInputSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);
		
		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$

		// The comparison calls equals on the constant, so a null xmlName also throws rather than
		// raising NullPointerException.
		if(!XML_NAME.equals(xmlName)) {
			throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputSymbol(String, XMLContext) - end"); } //$NON-NLS-1$
	}
	

	@Override
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// The no-argument constructor skips the name check. setAttributesFromEO then copies the
		// base attributes and appearance from this object.
		final EOGraphicalSupplementBPMNBPDDataInputSymbol newObject = new EOGraphicalSupplementBPMNBPDDataInputSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
	
}
