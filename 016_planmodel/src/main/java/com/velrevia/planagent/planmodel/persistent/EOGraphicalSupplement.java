/*
 * Models a supplement element with two free-text attributes, role and type, an optional single
 * data root and an ordered list of figure references. addChildFromXML sorts decoded children by
 * runtime type. Every child that is kept is passed to childHooked, and every removal or
 * replacement goes through childUnhooked, so the base class sees each change of ownership. Role
 * and type default to the empty string, and only values that differ from it are written to XML.
 * getAllChildren lists the superclass children first, then the references in order, then the data
 * root if one is present.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.ArrayList;
import java.util.List;

public class EOGraphicalSupplement extends EOPlanObject {

    /**
     * The empty string is the default for role and type; appendAttributesToXML compares against it
     * and omits the attribute, so an empty role writes nothing and reads back as empty.
     */
    private static final String DEFAULT_ROLE = "";
    private static final String DEFAULT_TYPE = "";
    public static final String XML_NAME = "supplement";

    private static final String ATTR_TAG_ROLE = "role";
    private static final String ATTR_TAG_TYPE = "type";
    
    static class Factory implements IEOFactory {
        public EncodableObjectBase create(XMLContext context) {
            return new EOGraphicalSupplement(context);
        }
    }
    
    //Attributes ============================================================
    private String role;
    private String type;

    //Data ==================================================================
    private EOGraphicalSupplementDataRoot dataRoot;
    
    //References ============================================================
    private final ArrayList<EOReferenceToFigure> references;
    
    //Construction ==========================================================
    public EOGraphicalSupplement() {
        super(XML_NAME);
        role = DEFAULT_ROLE;
        type = DEFAULT_TYPE;
        references = new ArrayList<EOReferenceToFigure>();
        // There is no data root until one is decoded or passed to setData; getDataRoot returns
        // null until then.
        dataRoot = null;
    }

    public EOGraphicalSupplement(XMLContext context) {
        super(XML_NAME, context);
        role = DEFAULT_ROLE;
        type = DEFAULT_TYPE;
        references = new ArrayList<EOReferenceToFigure>();
        dataRoot = null;
    }
    
    /**
     * Copies role, type and the superclass attributes only; references and the data root are not
     * carried over, and the parent argument is not used.
     */
    protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        EOGraphicalSupplement newObject = new EOGraphicalSupplement();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
    
    protected static void setupClass() {
        PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
    }
    
    //XML-Interface =========================================================
    protected boolean setAttributeFromXML(String name, String value) {
        // Defaults to known because role and type are handled here; any other tag falls through to
        // the superclass, whose answer is returned. Values are stored exactly as given.
        boolean knownAttribute = true;
        
        if (name.equals(ATTR_TAG_ROLE)) {
            role = value;
        } else if (name.equals(ATTR_TAG_TYPE)) {
            type = value;
        } else {
            knownAttribute = super.setAttributeFromXML(name, value);
        }
        
        return knownAttribute;
    }
    
    protected final void setAttributesFromEO(EOGraphicalSupplement sourceEO) {
        assert sourceEO != null;
        super.setAttributesFromEO(sourceEO);
        
        role = sourceEO.role;
        type = sourceEO.type;
    }
    
    protected void appendAttributesToXML(WriteContext writeContext)
            throws EXEncoderException {
        super.appendAttributesToXML(writeContext);
        
        // Type is written before role, and each is written only when it is not empty; for example
        // type "x" with role "" yields type="x" and no role attribute.
        if (!type.equals(DEFAULT_TYPE)) {
            appendAttrToXML(writeContext, ATTR_TAG_TYPE, type);
        }
        if (!role.equals(DEFAULT_ROLE)) {
            appendAttrToXML(writeContext, ATTR_TAG_ROLE, role);
        }
    }
    
    protected boolean addChildFromXML(EncodableObjectBase newChild) {
        boolean knownType = true;
        if (newChild instanceof EOGraphicalSupplementDataRoot) {
            // Only the first decoded data root is kept and hooked; a second one is reported as
            // unknown (false) and the first stays in place.
            if (dataRoot == null) {
                dataRoot = (EOGraphicalSupplementDataRoot) newChild;
                childHooked(dataRoot);
            } else {
                knownType = false;
            }
        } else if (newChild instanceof EOReferenceToFigure) {
            // References are appended in document order, so their indices match the order of the
            // XML children.
            references.add((EOReferenceToFigure) newChild);
            childHooked((EOReferenceToFigure) newChild);
        } else {
            knownType = super.addChildFromXML(newChild);
        }
        
        return knownType;
    }
    
    protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
        super.getAllChildren(allChildrenReceiver);
        allChildrenReceiver.addAll(references);
        
            // The data root, when set, is listed after all references.
            if (dataRoot != null) allChildrenReceiver.add(dataRoot);
    }

    //Public Interface ======================================================
    public String getRole() {
        return role;
    }
    
    public void setRole(String role) {
        this.role = role;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public EOGraphicalSupplementDataRoot getDataRoot() {
        return dataRoot;
    }

    public void setData(EOGraphicalSupplementDataRoot dataRoot) {
        // The old root is unhooked before it is replaced and the new one is hooked afterwards;
        // passing null detaches the current root and leaves none.
        if (this.dataRoot != null) childUnhooked(this.dataRoot);
        this.dataRoot = dataRoot;
        if (this.dataRoot != null) childHooked(this.dataRoot);
    }
    
    public int getReferenceCount() {
        return references.size();
    }

    public EOReferenceToFigure getReference(int i) {
        assert i >= 0 : "i<0";
        assert i < getReferenceCount() : "i >= getReferenceCount()";
        return references.get(i);
    }

    /**
     * i may equal getReferenceCount() to append at the end; references at index i and beyond shift
     * up by one.
     */
    public void addReference(EOReferenceToFigure reference, int i) {
        assert reference != null : "reference is null";
        assert i >= 0 : "i<0";
        assert i <= getReferenceCount() : "i > getReferenceCount()";
        references.add(i, reference);
        childHooked(reference);
    }

    public void removeReference(EOReferenceToFigure reference) {
        assert reference != null : "reference is null";
        assert references.indexOf(reference) != -1 : "reference is not related to this graphical supplement";
        // ArrayList.remove(Object) removes the first element equal to reference, and the same
        // object is then unhooked.
        references.remove(reference);
        childUnhooked(reference);
    }

    public void removeReference(int i) {
        assert i >= 0 : "i<0";
        assert i < getReferenceCount() : "i >= getReferenceCount()";
        // Removes by position and unhooks the removed reference.
        EOReferenceToFigure reference = references.remove(i);
        childUnhooked(reference);
    }    
    

}
