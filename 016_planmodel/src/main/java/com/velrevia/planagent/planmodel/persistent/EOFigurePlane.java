/*
 * Defines the plane figure, an EOFigure extended with one fill appearance named "fill". The
 * appearance is created in each constructor and never replaced. Copying writes into it through
 * AppearanceCopier. Reading offers each XML tag to it before EOFigure, and writing emits its
 * attributes after those of EOFigure. setupClass registers a factory so "figure.plane" elements
 * decode to this class.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.planagent.planmodel.appearance.AppearanceCopier;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public final class EOFigurePlane extends EOFigure {

    public static final String XML_NAME = "figure.plane";

    static class Factory implements IEOFactory {
        public EncodableObjectBase create(XMLContext context) {
            return new EOFigurePlane(context);
        }
    }
    
    protected static void setupClass() {
        PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
    }

    //Attributes ============================================================
    private final EAFillAppearance fillAppearance;

    //Construction ==========================================================
    public EOFigurePlane() {
        super(XML_NAME);

        fillAppearance = new EAFillAppearance("fill");
    }

    public EOFigurePlane(XMLContext context) {
        super(XML_NAME, context);

        fillAppearance = new EAFillAppearance("fill");
    }
    
    /**
     * The new plane first gets a default fill from its constructor, which setAttributesFromEO then
     * overwrites from this object; the parent argument is ignored.
     */
    protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        EOFigurePlane newObject = new EOFigurePlane();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
    
    protected final void setAttributesFromEO(EOFigurePlane sourceEO) {
        assert sourceEO != null;
        super.setAttributesFromEO(sourceEO);
        
        // The fill field is final, so the source's fill settings are copied into this object's
        // existing appearance instead of sharing the source's object.
        AppearanceCopier.fill(sourceEO.fillAppearance, fillAppearance);
    }
    
    //XML-Interface =========================================================
    protected boolean setAttributeFromXML(String tagName, String value) {
        boolean knownAttribute = false;
        // The fill appearance sees every tag first; only tags it rejects go on to EOFigure, and
        // the result reports whether either accepted the tag.
        if (!knownAttribute) knownAttribute = fillAppearance.setAttributeFromXML(tagName, value);
        if (!knownAttribute) knownAttribute = super.setAttributeFromXML(tagName, value);
        return knownAttribute;
    }
    
    protected void appendAttributesToXML(WriteContext writeContext)
            throws EXEncoderException {
        super.appendAttributesToXML(writeContext);
        // The fill attributes follow the superclass attributes in the written element.
        fillAppearance.appendAttributesToXML(writeContext);
    }
    
    protected boolean addChildFromXML(EncodableObjectBase newChild) {
        return super.addChildFromXML(newChild);
    }
    
    protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
        super.getAllChildren(allChildrenReceiver);
    }
    
    //Public Interface ======================================================
    public EAFillAppearance getFillAppearance() {
        // Returns the live fill object; callers change this plane's fill by modifying it.
        return fillAppearance;
    }
}
