/*
 * Holds the persistent, XML-encoded appearance data of a subprocess symbol in a BPMN diagram
 * supplement. Reading goes through the constructors, which reject any tag other than XML_NAME, and
 * then through setAttributeFromXML, which offers each attribute to the appearance object before
 * the superclass. Writing runs the other way in appendAttributesToXML, with superclass attributes
 * first. getFlatCopy builds a new instance and copies the appearance values across with the copier
 * class. The single appearance field is created with the object and never replaced, so reading,
 * writing, copying and the getter all work on that same instance.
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

public class EOGraphicalSupplementBPMNBPDDataSubProcessSymbol extends EOData {
	private static final ILogger logger = Logger.getLogger(EOGraphicalSupplementBPMNBPDDataSubProcessSymbol.class);
	
	public static final String XML_NAME = "supplement.bpmn.bpd.subprocesssymbol";
	
	
    /**
     * Final and created once per instance, so there is exactly one appearance object for the
     * lifetime of this data object.
     */
    private final EASubProcessSymbolBPMNBPDAppearance subProcessSymbolAppearance = new EASubProcessSymbolBPMNBPDAppearance("subprocesssymbol");
	
	/**
	 * getFlatCopy uses this constructor, and it needs no tag check because the tag is fixed to
	 * XML_NAME.
	 */
	public EOGraphicalSupplementBPMNBPDDataSubProcessSymbol() {
		super(XML_NAME);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDDataSubProcessSymbol() - start");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDDataSubProcessSymbol() - end");
		}
	}
	
	/**
	 * The superclass always receives XML_NAME, whatever argument is passed. The argument is
	 * compared only afterwards, so a null or different tag throws EXEOFactoryException after the
	 * superclass constructor has already run.
	 */
	public EOGraphicalSupplementBPMNBPDDataSubProcessSymbol(final String xmlName) throws EXEOFactoryException {
		super(XML_NAME);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDDataSubProcessSymbol(String xmlName = " + xmlName + ") - start");
		}
		if(!XML_NAME.equals(xmlName)) {
		    throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDDataSubProcessSymbol(String, Attributes) - end");
		}
	}

	/**
	 * Performs the same tag check as the one-argument constructor, and also hands the XML context
	 * to the superclass together with XML_NAME.
	 */
	public EOGraphicalSupplementBPMNBPDDataSubProcessSymbol(final String xmlName, final XMLContext context) throws EXEOFactoryException {
		super(XML_NAME, context);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDDataSubProcessSymbol(String xmlName = " + xmlName + ", Attributes attr = " + context + ") - start");
		}
		if(!XML_NAME.equals(xmlName)) {
		    throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + XML_NAME + "> expected.");
		}
		if (logger.isDebugEnabled()) {
			logger.debug(51, "EOGraphicalSupplementBPMNBPDDataSubProcessSymbol(String, Attributes) - end");
		}
	}
	
	
/**
 * The parent argument is not used. The copy starts empty from the no-argument constructor, and the
 * overload of setAttributesFromEO for this class then fills in the superclass attributes and the
 * appearance.
 */
@Override
protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
	final EOGraphicalSupplementBPMNBPDDataSubProcessSymbol newObject = new EOGraphicalSupplementBPMNBPDDataSubProcessSymbol();
	newObject.setAttributesFromEO(this);
	return newObject;
}
	
	
    
    /**
     * Returns null for every tag and context, so this method never builds a child data object.
     */
    public EOData createChild(final String xmlName, final XMLContext context) throws EXEOFactoryException{
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String xmlName = " + xmlName + ", XMLContext context = " + context + ") - start");
		}
		
        EOData returnEOData = null;
        
		if (logger.isDebugEnabled()) {
			logger.debug(51, "createChild(String, Attributes, XMLContext) - end - return value = " + returnEOData);
		}
        return returnEOData;
    }
    

/**
 * Superclass attributes are copied first. The appearance values then move from the source's
 * appearance into this object's own instance, so the two objects keep separate appearance
 * instances. The assert is checked only when assertions are enabled.
 */
protected final void setAttributesFromEO(EOGraphicalSupplementBPMNBPDDataSubProcessSymbol sourceEO){
		assert sourceEO != null;
		super.setAttributesFromEO(sourceEO);
   		
   		BPMNBPDAppearanceCopier.subProcessSymbol(sourceEO.subProcessSymbolAppearance, subProcessSymbolAppearance);
    }
    

  

    /**
     * An attribute counts as known if the appearance object or, failing that, the superclass
     * accepts it.
     */
    protected boolean setAttributeFromXML( final String name,  final String value){
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setAttributeFromXML(String name = " + name + ", String value = " + value + ") - start");
		}
		
        boolean knownAttribute = false;
        
        // Because the or short-circuits, the superclass only sees a name the appearance rejected.
        // A name the appearance accepts yields true with no superclass call, and a name neither
        // accepts yields false. Since the variable starts as false, the compound assignment acts
        // as a plain assignment.
        knownAttribute |= this.subProcessSymbolAppearance.setAttributeFromXML(name, value)
                || super.setAttributeFromXML(name, value);
        
		if (logger.isDebugEnabled()) {
			logger.debug(51, "setAttributeFromXML(String, String) - end - return value = " + knownAttribute);
		}
        return knownAttribute;
    }
    
    
    
    @Override
    protected void appendAttributesToXML(final EncodableObjectBase.WriteContext outp) throws EXEncoderException {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream outp = " + outp + ") - start");
		}
        assert outp != null : "outp is NULL.";
        // Superclass attributes are written before the appearance attributes, and this order is
        // their order in the output.
        super.appendAttributesToXML(outp);
        this.subProcessSymbolAppearance.appendAttributesToXML(outp);
		if (logger.isDebugEnabled()) {
			logger.debug(51, "appendAttributesToXML(OutputStream) - end");
		}
    }	
    
  
    
    @Override
    protected  boolean addChildFromXML(final EncodableObjectBase newChild) {
		if (logger.isDebugEnabled()) {
			logger.debug(51, "addChildFromXML(EOEncodableObject newChild = " + newChild + ") - start");
		}
		
        assert newChild != null : "newChild is null";
        // No children are handled at this level, so whether a child is accepted is left entirely
        // to the superclass.
        boolean returnboolean = super.addChildFromXML(newChild);
        
		if (logger.isDebugEnabled()) {
			logger.debug(51, "addChildFromXML(EOEncodableObject) - end - return value = " + returnboolean);
		}
        return returnboolean;
    }
    
    @Override
    protected void getAllChildren( final List<EOPlanModelObject> allChildrenReceiver){
        // Adds nothing beyond what the superclass collects; the appearance object is not added to
        // the receiver.
        super.getAllChildren(allChildrenReceiver);
    }

	// === Persistent setter and getter for attributes ===
	
	public EASubProcessSymbolBPMNBPDAppearance getSubProcessSymbolAppearance() {
		// Returns the field itself rather than a copy, so callers share the instance this object
		// reads, writes and copies.
		return subProcessSymbolAppearance;
	}

}
