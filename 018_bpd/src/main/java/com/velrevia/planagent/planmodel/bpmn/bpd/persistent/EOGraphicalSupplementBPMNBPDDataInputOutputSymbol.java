/*
 * Shared base for the input and output data symbol supplements. It is an EOData element that holds
 * one appearance object next to the attributes EOData handles. The appearance takes part in
 * reading XML attributes, writing them back out and copying state from another instance.
 * Subclasses fix the element name and supply getFlatCopy, which calls setAttributesFromEO. This
 * class creates no nested child objects, because createChild returns null.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

public abstract class EOGraphicalSupplementBPMNBPDDataInputOutputSymbol extends EOData {
	private static final ILogger	logger	= Logger.getLogger(EOGraphicalSupplementBPMNBPDDataInputOutputSymbol.class);

	
	/**
	 * Built once per instance from a fixed string and never replaced, so parsing, writing, copying
	 * and the getter all work on this one object.
	 */
	private final EAInputOutputSymbolBPMNBPDAppearance inputOutputSymbolAppearance = new EAInputOutputSymbolBPMNBPDAppearance("inputoutputsymbol"); //$NON-NLS-1$
	
	
	public EOGraphicalSupplementBPMNBPDDataInputOutputSymbol(final String xmlName) {
		super(xmlName);
		
		// The isDebugEnabled guard means the message string is only built when debug output is on.
		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol(String xmlName = " + xmlName + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol(String) - end"); } //$NON-NLS-1$
	}
	
	public EOGraphicalSupplementBPMNBPDDataInputOutputSymbol(final String xmlName, final XMLContext xmlContext) {
		super(xmlName, xmlContext);

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataInputOutputSymbol(String, XMLContext) - end"); } //$NON-NLS-1$
	}
	
	@Override
	public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) { logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$
		// Always null: no child objects are created from nested elements here.
		EOData returnEOData = null;
		if (logger.isDebugEnabled()) { logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); } //$NON-NLS-1$ 
		return returnEOData;
	}
	
	/**
	 * Copies the base attributes through the superclass first, then the appearance through
	 * setAppearanceFrom. The asserts only run when assertions are enabled.
	 */
	protected final void setAttributesFromEO(final EOGraphicalSupplementBPMNBPDDataInputOutputSymbol sourceEO) {
		assert sourceEO != null;
		assert this.inputOutputSymbolAppearance != null;
		
		super.setAttributesFromEO(sourceEO);

		this.inputOutputSymbolAppearance.setAppearanceFrom(sourceEO.inputOutputSymbolAppearance);
	}

	@Override
	protected boolean setAttributeFromXML(final String name, final String value) {
		if (logger.isDebugEnabled()) { logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		
		// The appearance is asked first. Because || short-circuits, the superclass only sees names
		// the appearance rejects, so a name known to both goes to the appearance. The result is
		// false only when neither side knows the name.
		final boolean knownAttribute = this.inputOutputSymbolAppearance.setAttributeFromXML(name, value)
				|| super.setAttributeFromXML(name, value);
		
		if (logger.isDebugEnabled()) { logger.debug(51, "setAttributeFromXML(String, String) - end - return value = " + knownAttribute); } //$NON-NLS-1$
		return knownAttribute;
	}
	
	
	@Override
	protected void appendAttributesToXML(final EncodableObjectBase.WriteContext outp) throws EXEncoderException {
		if (logger.isDebugEnabled()) { logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$
		assert (outp != null) : "outp is NULL.";

		// Superclass attributes are written before the appearance attributes, which fixes their
		// order in the output.
		super.appendAttributesToXML(outp);
		this.inputOutputSymbolAppearance.appendAttributesToXML(outp);
		
		if (logger.isDebugEnabled()) { logger.debug(51, "appendAttributesToXML(OutputStream) - end"); } //$NON-NLS-1$
	}
	
	@Override
	protected boolean addChildFromXML(final EncodableObjectBase newChild) {
		if (logger.isDebugEnabled()) { logger.debug(51, "addChildFromXML(EOEncodableObject newChild = " + newChild + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$

		assert newChild != null : "newChild is null"; //$NON-NLS-1$
		
		boolean returnboolean = false;
		// The superclass alone decides whether a child is accepted.
		returnboolean = super.addChildFromXML(newChild) ;
		
		if (logger.isDebugEnabled()) { logger.debug(51, "addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean); } //$NON-NLS-1$
		return returnboolean;
		
	}
	
	/**
	 * Returns the field itself, so changes made through it appear in the next XML write.
	 */
	public EAInputOutputSymbolBPMNBPDAppearance getInputOutputSymbolAppearance() {
		return this.inputOutputSymbolAppearance;
	}
}
