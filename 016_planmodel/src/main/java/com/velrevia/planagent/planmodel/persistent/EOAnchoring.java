/*
 * Abstract base for anchoring elements in the plan model's XML encoding, with no fields of its
 * own. Its overrides pass reading, writing, child handling and child collection straight to
 * EOPlanModelObject. Its constructors take the element name from the concrete subclass. The final
 * setAttributesFromEO overload that takes an EOAnchoring gives subclasses a typed link in the copy
 * chain.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public abstract class EOAnchoring extends EOPlanModelObject {
	
	public static final String	XML_NAME					= "anchoring";
	
	// ========================================================================
	// Constructors
	// ========================================================================

	public EOAnchoring(String xmlName) {
		super(xmlName);
	}

	public EOAnchoring(String xmlName, XMLContext encodingContext) {
		super(xmlName, encodingContext);
	}

	final protected void setAttributesFromEO(final EOAnchoring sourceEO) {
		assert (sourceEO != null);
		super.setAttributesFromEO(sourceEO);
	}
	
	@Override
	protected boolean setAttributeFromXML(final String name, final String value) {
		return super.setAttributeFromXML(name, value);
	}

	@Override
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {
        super.appendAttributesToXML(writeContext);
    }

	@Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
		return super.addChildFromXML(newChild);
	}

	@Override
	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);
	}
}
