/*
 * Stores a line shape as three appearance parts, the line, its start marker and its end marker,
 * each reading and writing its own attributes under a fixed name prefix. An XML attribute is
 * offered to the parts in that order and then to the superclass; writing goes superclass first,
 * then the three parts. Copies and setters copy values into this element's own final parts and
 * never share them, so the getters hand out the live parts.
 */
package com.velrevia.planagent.planmodel.cm.persistent;

import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.persistent.EALineAppearance;
import com.velrevia.planagent.planmodel.persistent.EALineMarkerAppearance;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;
import com.velrevia.planagent.planmodel.persistent.EXEOFactoryException;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public class EOGraphicalSupplementDataLineShape extends EOData {

    public static final String XML_NAME = "supplement.lineshape"; //$NON-NLS-1$
    
    /**
     * Created in each constructor with the prefixes "line", "linemarker.start" and
     * "linemarker.end"; being final, they are changed only by copying values into them.
     */
    private final EALineAppearance lineAppearance;
    private final EALineMarkerAppearance lineStartMarkerAppearance;
    private final EALineMarkerAppearance lineEndMarkerAppearance;

    public EOGraphicalSupplementDataLineShape() {
        super(XML_NAME);

        this.lineAppearance = new EALineAppearance("line"); //$NON-NLS-1$
        this.lineStartMarkerAppearance = new EALineMarkerAppearance("linemarker.start"); //$NON-NLS-1$
        this.lineEndMarkerAppearance = new EALineMarkerAppearance("linemarker.end"); //$NON-NLS-1$
    }

    /**
     * The tag is checked before the parts are created, so a wrong tag fails with
     * EXEOFactoryException.
     */
    public EOGraphicalSupplementDataLineShape(String xmlName, XMLContext xmlContext) throws EXEOFactoryException {
        super(XML_NAME, xmlContext);
        if (!XML_NAME.equals(xmlName)) {
            throw new EXEOFactoryException("Unexpected tag <" + xmlName + "> (<" + (XML_NAME) + "> expected.");   //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$
        }

        this.lineAppearance = new EALineAppearance("line"); //$NON-NLS-1$
        this.lineStartMarkerAppearance = new EALineMarkerAppearance("linemarker.start"); //$NON-NLS-1$
        this.lineEndMarkerAppearance = new EALineMarkerAppearance("linemarker.end"); //$NON-NLS-1$
    }

    @Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
    	// A fresh element filled by value from this one; the parent argument is not used.
    	EOGraphicalSupplementDataLineShape newObject = new EOGraphicalSupplementDataLineShape();
    	newObject.setAttributesFromEO(this);
    	return newObject;
    }
    
    @Override
	public EOData createChild(String xmlName, XMLContext context) throws EXEOFactoryException {
        return null; // does not have any child objects
    }

    protected final void setAttributesFromEO(EOGraphicalSupplementDataLineShape sourceEO) {
        assert sourceEO != null;

        super.setAttributesFromEO(sourceEO);

        // Copies values from the source's parts into this element's parts, so later edits on
        // either element do not reach the other.
        lineAppearance.setAppearanceFrom(sourceEO.lineAppearance);
        lineStartMarkerAppearance.setAppearanceFrom(sourceEO.lineStartMarkerAppearance);
        lineEndMarkerAppearance.setAppearanceFrom(sourceEO.lineEndMarkerAppearance);
    }

    // ///////// Reading data from XML /////////

	@Override
	protected boolean setAttributeFromXML(String name, String value) {
        // The first part that accepts the name wins and later ones are not asked; false is
        // returned only when none of the three parts nor the superclass knows it.
        boolean knownAttribute = false;

        if (!knownAttribute) {
            knownAttribute = lineAppearance.setAttributeFromXML(name, value);
        }

        if (!knownAttribute) {
            knownAttribute = lineStartMarkerAppearance.setAttributeFromXML(name, value);
        }
        
        if (!knownAttribute) {
            knownAttribute = lineEndMarkerAppearance.setAttributeFromXML(name, value);
        }
        
        if (!knownAttribute) {
            knownAttribute = super.setAttributeFromXML(name, value);
        }
        
        return knownAttribute;
    }

    @Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
        // No handling of its own: every child goes to the superclass, and createChild in this
        // class never creates one.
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

        // Superclass attributes come first, then the line, start marker and end marker groups,
        // matching the order in which reading tries them.
        super.appendAttributesToXML(outp);
        
        lineAppearance.appendAttributesToXML(outp);
        lineStartMarkerAppearance.appendAttributesToXML(outp);
        lineEndMarkerAppearance.appendAttributesToXML(outp);
    }

    // ///////// Model interface /////////

	public EALineAppearance getLineAppearance() {
		// Returns the live part; changes made through it change this element.
		return lineAppearance;
	}

    public EALineMarkerAppearance getStartMarkerAppearance() {
		return lineStartMarkerAppearance;
	}

	public EALineMarkerAppearance getEndMarkerAppearance() {
		return lineEndMarkerAppearance;
	}

	/**
	 * The argument's values are copied in and the argument is not kept.
	 */
	public void setLineAppearance(ILineAppearanceRO lineAppearance) {
		assert lineAppearance != null;
		this.lineAppearance.setAppearanceFrom(lineAppearance);
	}

	public void setLineStartMarkerAppearance(ILineMarkerAppearanceRO lineStartMarkerAppearance) {
		assert lineStartMarkerAppearance != null;
		this.lineStartMarkerAppearance.setAppearanceFrom(lineStartMarkerAppearance);
	}	

	public void setLineEndMarkerAppearance(ILineMarkerAppearanceRO lineEndMarkerAppearance) {
		assert lineEndMarkerAppearance != null;
		this.lineEndMarkerAppearance.setAppearanceFrom(lineEndMarkerAppearance);
	}

	
}
