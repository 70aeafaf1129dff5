/*
 * Stores one line marker appearance under the "marker" prefix for a supplement element. Attributes
 * are read and written alongside the superclass's, and copies or setters move values into this
 * element's own final appearance through LineMarkerAppearance.copy, so no appearance object is
 * shared between elements.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineMarkerAppearance;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public class EOGraphicalSupplementDataMarker extends EOData {

    public static final String XML_NAME = "supplement.marker"; //$NON-NLS-1$
    
	/**
	 * Created once in each constructor with the prefix "marker"; replaced only by copying values
	 * into it.
	 */
	private final EALineMarkerAppearance markerAppearance;

    public EOGraphicalSupplementDataMarker() {
        super(XML_NAME);

        this.markerAppearance = new EALineMarkerAppearance("marker"); //$NON-NLS-1$
    }

    /**
     * A tag other than XML_NAME fails with EXEOFactoryException before the appearance exists.
     */
    public EOGraphicalSupplementDataMarker(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
        super(XML_NAME, xmlContext);
        if (!XML_NAME.equals(xmlName)) {
            throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + (XML_NAME) + "> expected.");   //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$
        }

        this.markerAppearance = new EALineMarkerAppearance("marker"); //$NON-NLS-1$
    }

    @Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
    	// A fresh element filled by value from this one; the parent argument is not used.
    	EOGraphicalSupplementDataMarker newObject = new EOGraphicalSupplementDataMarker();
    	newObject.setAttributesFromEO(this);
    	return newObject;
    }
    
    @Override
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
        return null; // does not have any child objects
    }

    protected final void setAttributesFromEO(EOGraphicalSupplementDataMarker sourceEO) {
        assert sourceEO != null;
        
        super.setAttributesFromEO(sourceEO);

        // Copies from the source's appearance into this one, source first and target second.
        LineMarkerAppearance.copy(sourceEO.markerAppearance, markerAppearance);
    }

    // ///////// Reading data from XML /////////

	@Override
	protected boolean setAttributeFromXML(String name, String value) {
        // The marker appearance is consulted first, then the superclass, whose attributes
        // appendAttributesToXML writes too.
        boolean knownAttribute = markerAppearance.setAttributeFromXML(name, value)
                || super.setAttributeFromXML(name, value);
        return knownAttribute;
    }

    @Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
        // Every child goes to the superclass; createChild in this class never creates one.
        assert newChild != null;

        return super.addChildFromXML(newChild);
    }

    @Override
    protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
        super.getAllChildren(allChildrenReceiver);
    }

    // ///////// Writing data to XML /////////

    @Override
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext outp) throws EXEncoderException {
    	assert outp != null;

        // Superclass attributes are written before the marker's group.
        super.appendAttributesToXML(outp);
        
        markerAppearance.appendAttributesToXML(outp);
    }
    
    // ///////// Model interface /////////
    
    /**
     * @return always the same object
	 */
	public EALineMarkerAppearance getMarkerAppearance() {
		return markerAppearance;
	}
    
    /**
     * Copies the values; the argument is not kept, so the returned object of getMarkerAppearance
     * stays the same.
     */
    public void setMarkerAppearance(ILineMarkerAppearanceRO markerAppearance) {
        assert markerAppearance != null;
        
        LineMarkerAppearance.copy(markerAppearance, this.markerAppearance);
    }
    
    
}
