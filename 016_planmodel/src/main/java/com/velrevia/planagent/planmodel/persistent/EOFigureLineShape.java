/*
 * Defines the line-shape figure, an EOFigure extended with two line-marker appearances, one named
 * "linemarker.start" and one named "linemarker.end". Both take part in reading XML, writing XML
 * and copying alongside the EOFigure state. When reading, each tag goes to the start marker, then
 * the end marker, then the superclass, and stops at the first that accepts it. When writing, the
 * superclass attributes come first, then the start marker, then the end marker. The getters return
 * the appearance objects themselves, so callers change them in place.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.planagent.planmodel.appearance.AppearanceCopier;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public final class EOFigureLineShape extends EOFigure {

    public static final String XML_NAME = "figure.lineshape";

    static class Factory implements IEOFactory {
        public EncodableObjectBase create(XMLContext context) {
            return new EOFigureLineShape(context);
        }
    }
    
    protected static void setupClass() {
        PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
    }

    //Attributes ============================================================
    private final EALineMarkerAppearance lineStartMarkerAppearance;
    /**
     * Both markers are created in every constructor and the fields are final, so copying writes
     * into these existing objects rather than replacing them.
     */
    private final EALineMarkerAppearance lineEndMarkerAppearance;
    
    //Construction ==========================================================
    public EOFigureLineShape() {
        super(XML_NAME);

        lineStartMarkerAppearance = new EALineMarkerAppearance("linemarker.start");
        lineEndMarkerAppearance = new EALineMarkerAppearance("linemarker.end");
    }

    public EOFigureLineShape(XMLContext context) {
        super(XML_NAME, context);

        lineStartMarkerAppearance = new EALineMarkerAppearance("linemarker.start");
        lineEndMarkerAppearance = new EALineMarkerAppearance("linemarker.end");
    }
    
    /**
     * The new instance first gets default marker appearances from its constructor, and
     * setAttributesFromEO then overwrites them from this object; parent is not used.
     */
    protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        EOFigureLineShape newObject = new EOFigureLineShape();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
    
    protected final void setAttributesFromEO(EOFigureLineShape sourceEO) {
        assert sourceEO != null;
        super.setAttributesFromEO(sourceEO);
        
        // Writes the source's marker settings into this object's own appearance objects, start
        // into start and end into end, after the superclass state has been copied.
        AppearanceCopier.lineMarker(sourceEO.lineStartMarkerAppearance, lineStartMarkerAppearance);
        AppearanceCopier.lineMarker(sourceEO.lineEndMarkerAppearance, lineEndMarkerAppearance);
    }
    
    //XML-Interface =========================================================
    protected boolean setAttributeFromXML(String tagName, String value) {
        boolean knownAttribute = false;
        // A tag accepted by the start marker is never offered to the end marker or to EOFigure,
        // and only tags that both markers reject reach the superclass.
        if (!knownAttribute) knownAttribute = lineStartMarkerAppearance.setAttributeFromXML(tagName, value);
        if (!knownAttribute) knownAttribute = lineEndMarkerAppearance.setAttributeFromXML(tagName, value);
        if (!knownAttribute) knownAttribute = super.setAttributeFromXML(tagName, value);
        return knownAttribute;
    }
    
    protected void appendAttributesToXML(WriteContext writeContext)
            throws EXEncoderException {
        // Attributes are written in three groups: the superclass attributes, then the start-marker
        // attributes, then the end-marker attributes.
        super.appendAttributesToXML(writeContext);
        lineStartMarkerAppearance.appendAttributesToXML(writeContext);
        lineEndMarkerAppearance.appendAttributesToXML(writeContext);
    }
    
    protected boolean addChildFromXML(EncodableObjectBase newChild) {
        return super.addChildFromXML(newChild);
    }
    
    protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
        super.getAllChildren(allChildrenReceiver);
    }
    
    //Public Interface ======================================================

    public EALineMarkerAppearance getLineStartMarkerAppearance() {
        // Returns the live appearance object, so changes made through it alter this figure
        // directly.
        return lineStartMarkerAppearance;
    }
    
    public EALineMarkerAppearance getLineEndMarkerAppearance() {
        return lineEndMarkerAppearance;
    }
}
