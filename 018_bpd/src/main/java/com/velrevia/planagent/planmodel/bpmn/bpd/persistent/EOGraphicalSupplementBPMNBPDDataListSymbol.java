/*
 * Data list symbol supplement: an EOData element with one list-symbol appearance object alongside
 * the attributes EOData handles. Reading an XML attribute tries the appearance first and then the
 * superclass. Writing emits the superclass attributes, then the appearance attributes. getFlatCopy
 * makes a new instance and fills it through setAttributesFromEO, which copies both parts.
 * Constructors that take a name accept only XML_NAME. createChild returns null, so no nested child
 * objects are built here.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.persistent;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public class EOGraphicalSupplementBPMNBPDDataListSymbol extends EOData {

	private static final ILogger	logger	= Logger.getLogger(EOGraphicalSupplementBPMNBPDDataListSymbol.class);

	/**
	 * Passed to the superclass by every constructor and used by the name checks in both
	 * name-taking constructors.
	 */
	public static final String XML_NAME	= "supplement.bpmn.bpd.datalistsymbol"; //$NON-NLS-1$

	/**
	 * Created once per instance from a fixed string and never replaced. Parsing, writing, copying
	 * and getDataListSymbolAppearance all share this object.
	 */
	private final EADataListSymbolBPMNBPDAppearance symbolAppearance = new EADataListSymbolBPMNBPDAppearance("datalistsymbol"); //$NON-NLS-1$
	

	public EOGraphicalSupplementBPMNBPDDataListSymbol() {
		super(XML_NAME);

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataListSymbol() - start"); } //$NON-NLS-1$
		
		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataListSymbol() - end"); } //$NON-NLS-1$
	}
	
	/**
	 * The superclass receives XML_NAME, not the argument. The argument is only compared
	 * afterwards.
	 */
	public EOGraphicalSupplementBPMNBPDDataListSymbol(final String xmlName) throws EXEOFactoryException {
		super(XML_NAME);

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataListSymbol(String xmlName = " + xmlName + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$
		
		if(!XML_NAME.equals(xmlName)) { throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		
		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataListSymbol(String) - end"); } //$NON-NLS-1$
	}
	
	public EOGraphicalSupplementBPMNBPDDataListSymbol(final String xmlName, final XMLContext xmlContext) throws EXEOFactoryException {
		super(XML_NAME, xmlContext);

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataListSymbol(String xmlName = " + xmlName + ", XMLContext xmlContext = " + xmlContext + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$
		
		// equals is called on the constant, so a null or different name throws
		// EXEOFactoryException instead of a NullPointerException.
		if(!XML_NAME.equals(xmlName)) { throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected."); } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		if (logger.isDebugEnabled()) { logger.debug(51, "EOGraphicalSupplementBPMNBPDDataListSymbol(String, XMLContext) - end"); } //$NON-NLS-1$
	}
	
	@Override
	protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// The no-argument constructor skips the name check. The copy receives the base attributes
		// and appearance from this object.
		final EOGraphicalSupplementBPMNBPDDataListSymbol newObject = new EOGraphicalSupplementBPMNBPDDataListSymbol();
		newObject.setAttributesFromEO(this);
		return newObject;
	}
	
	@Override
	public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		if (logger.isDebugEnabled()) { logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$
		// Always null: this element builds no child objects of its own from XML.
		EOData returnEOData = null;
		if (logger.isDebugEnabled()) { logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData); } //$NON-NLS-1$ 
		return returnEOData;
	}
	
	/**
	 * Base attributes are copied before the appearance. The asserts only take effect when
	 * assertions are enabled.
	 */
	protected final void setAttributesFromEO(final EOGraphicalSupplementBPMNBPDDataListSymbol sourceEO) {
		assert sourceEO != null;
		assert this.symbolAppearance != null;
		
		super.setAttributesFromEO(sourceEO);

		this.symbolAppearance.setAppearanceFrom(sourceEO.symbolAppearance);
	}

	@Override
	protected boolean setAttributeFromXML(final String name, final String value) {
		if (logger.isDebugEnabled()) { logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		
		// Short-circuit order: the superclass only sees names the appearance does not recognise,
		// and false means neither side knew the name.
		final boolean knownAttribute = this.symbolAppearance.setAttributeFromXML(name, value)
				|| super.setAttributeFromXML(name, value);
		
		if (logger.isDebugEnabled()) { logger.debug(51, "setAttributeFromXML(String, String) - end - return value = " + knownAttribute); } //$NON-NLS-1$
		return knownAttribute;
	}
	
	@Override
	protected void appendAttributesToXML(final EncodableObjectBase.WriteContext outp) throws EXEncoderException {
		if (logger.isDebugEnabled()) { logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$
		assert (outp != null) : "outp is NULL.";

		// The superclass attributes come first in the output, followed by the appearance
		// attributes.
		super.appendAttributesToXML(outp);
		this.symbolAppearance.appendAttributesToXML(outp);
		
		if (logger.isDebugEnabled()) { logger.debug(51, "appendAttributesToXML(OutputStream) - end"); } //$NON-NLS-1$
	}
	
	@Override
	protected boolean addChildFromXML(final EncodableObjectBase newChild) {
		if (logger.isDebugEnabled()) { logger.debug(51, "addChildFromXML(EOEncodableObject newChild = " + newChild + ") - start"); } //$NON-NLS-1$ //$NON-NLS-2$

		assert newChild != null : "newChild is null"; //$NON-NLS-1$
		
		boolean returnboolean = false;
		// Acceptance of a child is left entirely to the superclass.
		returnboolean = super.addChildFromXML(newChild) ;

		if (logger.isDebugEnabled()) { logger.debug(51, "addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean); } //$NON-NLS-1$
		return returnboolean;
	}
	
	@Override
	protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);
	}
	
	/**
	 * Returns the field itself, so callers change the state that is later written to XML.
	 */
	public EADataListSymbolBPMNBPDAppearance getDataListSymbolAppearance() {
		return this.symbolAppearance;
	}
}
