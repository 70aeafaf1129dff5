/*
 * Models a line with a force setting that can hold it horizontal or vertical, an optional
 * anchoring and an ordered list of anchors. Force is stored as one of three int codes and mapped
 * to and from the XML words "none", "horizontal" and "vertical" when reading and writing. Decoded
 * EOAnchoringLine and EOAnchor children are kept by runtime type and passed to childHooked, and
 * the public add, remove and set methods pair hooking and unhooking in the same way.
 * getAllChildren lists the superclass children, then the anchoring if present, then the anchors in
 * order.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.ArrayList;
import java.util.List;

public final class EOLine extends EOPlanModelObject {

    static class Factory implements IEOFactory {
        public EncodableObjectBase create(XMLContext context) {
            return new EOLine(context);
        }
    }
    
    /**
     * The force codes run from 1 to 3, so 0 is not a valid force; setForce asserts that one of
     * these three is given.
     */
    public static final int FORCE_NONE = 1;
    public static final int FORCE_H = 2;
    public static final int FORCE_V = 3;
    /**
     * The default is FORCE_NONE, so a new or decoded line with no force attribute is
     * unconstrained.
     */
    private static final int DEFAULT_FORCE = FORCE_NONE;
    
    public static final String XML_NAME = "line";

    private static final String ATTR_TAG_FORCE = "force";
    private static final String ATTR_VALUE_FORCE_NONE = "none";
    private static final String ATTR_VALUE_FORCE_H = "horizontal";
    private static final String ATTR_VALUE_FORCE_V = "vertical";
    
    //Data ==================================================================
    private int force;
    private EOAnchoringLine anchoring;
    private final ArrayList<EOAnchor> anchors;

    //Construction ==========================================================
    public EOLine() {
        super(XML_NAME);
        
        force = DEFAULT_FORCE;
        anchoring = null;
        anchors = new ArrayList<EOAnchor>();
    }

    public EOLine(XMLContext context) {
        super(XML_NAME, context);

        force = DEFAULT_FORCE;
        anchoring = null;
        anchors = new ArrayList<EOAnchor>();
    }

    /**
     * Copies force and the superclass attributes only; the anchoring and the anchors are not
     * carried over, and parent is not used.
     */
    protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        EOLine newObject = new EOLine();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
    
    protected final void setAttributesFromEO(EOLine sourceEO) {
        assert sourceEO != null;
        super.setAttributesFromEO(sourceEO);
        
        force = sourceEO.force;
    }
    
    protected static void setupClass() {
        PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
    }

    protected boolean setAttributeFromXML(String name, String value) {
        boolean knownAttribute = true;
        
        if (name.equals(ATTR_TAG_FORCE)) {
            // An unrecognised word resets force to the default and reports the attribute as
            // unknown; for example force="diagonal" leaves force at FORCE_NONE and returns false.
            if (value.equals(ATTR_VALUE_FORCE_NONE)) {
                force = FORCE_NONE;
            } else if (value.equals(ATTR_VALUE_FORCE_H)) {
                force = FORCE_H;
            } else if (value.equals(ATTR_VALUE_FORCE_V)) {
                force = FORCE_V;
            } else {
                knownAttribute = false;
                force = DEFAULT_FORCE;
            }
        } else {
            // Every tag other than force is left to the superclass, whose answer becomes the
            // result.
            knownAttribute = super.setAttributeFromXML(name, value);
        }
        
        return knownAttribute;
    }
    
    protected void appendAttributesToXML(WriteContext writeContext)
            throws EXEncoderException {
        super.appendAttributesToXML(writeContext);
        
        // Nothing is written for the default, so an unconstrained line has no force attribute and
        // reads back as FORCE_NONE. A horizontal line writes force="horizontal", and an int
        // outside the three codes writes nothing.
        if (force != DEFAULT_FORCE) {
            if (force == FORCE_NONE) {
                appendAttrToXML(writeContext, ATTR_TAG_FORCE, ATTR_VALUE_FORCE_NONE);
            } else if (force == FORCE_H) {
                appendAttrToXML(writeContext, ATTR_TAG_FORCE, ATTR_VALUE_FORCE_H);
            } else if (force == FORCE_V) {
                appendAttrToXML(writeContext, ATTR_TAG_FORCE, ATTR_VALUE_FORCE_V);
            }
        }
    }
    
    protected boolean addChildFromXML(EncodableObjectBase newChild) {
        boolean success = true;
        if (newChild instanceof EOAnchoringLine) {
            // Each decoded anchoring child is stored and hooked; anchors are appended in document
            // order so their indices follow the XML.
            anchoring = (EOAnchoringLine) newChild;
            childHooked(anchoring);
        } else if (newChild instanceof EOAnchor) {
            anchors.add((EOAnchor) newChild);
            childHooked((EOAnchor) newChild);
        } else {
            success = super.addChildFromXML(newChild);
        }
        return success;
    }
    
    protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
        super.getAllChildren(allChildrenReceiver);
        // The anchoring, when set, is listed before all anchors.
        if (anchoring != null)
            allChildrenReceiver.add(anchoring);
        allChildrenReceiver.addAll(anchors);
    }


    //Public Interface ======================================================
    public int getForce() {
        return force;
    }

    public EOAnchor getAnchor(int i) {
        assert i >= 0 : "i<0";
        assert i < getAnchorCount() : "i >= getAnchorCount()";
        return anchors.get(i);
    }

    public int getAnchorCount() {
        return anchors.size();
    }
    
    public void setForce(int force) {
        // The range check runs only when assertions are enabled; otherwise any int is stored, and
        // appendAttributesToXML then writes no force attribute for it.
        assert force == FORCE_NONE || force == FORCE_H
                || force == FORCE_V : "force is out of range";
        this.force = force;
    }

    public void addAnchor(EOAnchor anchor, int i) {
        assert anchor != null : "anchor is null";
        // No index assert here: ArrayList.add throws IndexOutOfBoundsException for a negative i or
        // one above getAnchorCount(), and an i equal to the count appends.
        anchors.add(i, anchor);
        childHooked(anchor);
    }

    public void removeAnchor(EOAnchor anchor) {
        assert anchor != null : "anchor is null";
        assert anchors.indexOf(anchor) != -1 : "anchor is not related to this line";
        // Removes the first element equal to anchor and then unhooks that same object.
        anchors.remove(anchor);
        childUnhooked(anchor);
    }

    public void removeAnchor(int i) {
        assert i >= 0 : "i<0";
        assert i < getAnchorCount() : "i >= getAnchorCount()";
        // Removes by position and unhooks the anchor that was removed.
        EOAnchor anchor = anchors.remove(i);
        childUnhooked(anchor);
    }

    public EOAnchoringLine getAnchoring() {
        return anchoring;
    }
    
    public void setAnchoring(EOAnchoringLine anchoring) {
        // The previous anchoring is unhooked before replacement and the new one is hooked after;
        // null leaves the line without an anchoring.
        if (this.anchoring != null) childUnhooked(this.anchoring);
        this.anchoring = anchoring;
        if (this.anchoring != null) childHooked(this.anchoring);
    }
}
