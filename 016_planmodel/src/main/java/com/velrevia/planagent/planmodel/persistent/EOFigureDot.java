/*
 * Defines the dot figure, an EOFigure that adds no attributes or children of its own. setupClass
 * registers a factory under "figure.dot", so elements with that name decode into this class.
 * Reading XML, writing XML, copying and listing children all pass straight through to EOFigure.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public final class EOFigureDot extends EOFigure {

    public static final String XML_NAME = "figure.dot";

    /**
     * Builds an instance bound to the XMLContext being decoded; setupClass hands one of these to
     * PlanModelObjectFactoryDispatcher under XML_NAME.
     */
    static class Factory implements IEOFactory {
        public EncodableObjectBase create(XMLContext context) {
            return new EOFigureDot(context);
        }
    }
    
    protected static void setupClass() {
        PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
    }

    //Construction ==========================================================
    public EOFigureDot() {
        super(XML_NAME);
    }

    public EOFigureDot(XMLContext context) {
        super(XML_NAME, context);
    }
    
    /**
     * Creates a fresh dot and copies into it only the attributes held by the superclasses; the
     * parent argument is not used.
     */
    protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        EOFigureDot newObject = new EOFigureDot();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
    
    protected final void setAttributesFromEO(EOFigureDot sourceEO) {
        assert sourceEO != null;
        super.setAttributesFromEO(sourceEO);
    }
    
    //XML-Interface =========================================================
    protected boolean setAttributeFromXML(String tagName, String value) {
        // Starts as unknown so the tag always reaches EOFigure; the returned flag tells the caller
        // whether any class up the chain accepted it.
        boolean knownAttribute = false;
        if (!knownAttribute)
            knownAttribute = super.setAttributeFromXML(tagName, value);
        return knownAttribute;
    }
    
    protected void appendAttributesToXML(WriteContext writeContext)
            throws EXEncoderException {
        super.appendAttributesToXML(writeContext);
    }
    
    protected boolean addChildFromXML(EncodableObjectBase newChild) {
        return super.addChildFromXML(newChild);
    }
    
    protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
        super.getAllChildren(allChildrenReceiver);
    }
    
}
