/*
 * Abstract anchoring element one level below EOAnchoring, again with no fields of its own. Each
 * override delegates to EOAnchoring and from there to EOPlanModelObject, and the concrete subclass
 * supplies the XML element name. Its setAttributesFromEO is a final overload for EOAnchoringLine.
 * Its super call, given an EOAnchoringLine, resolves to EOAnchoring's overload as the most
 * specific applicable one, which keeps the copy chain intact.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public abstract class EOAnchoringLine extends EOAnchoring {
	
	public static final String	XML_NAME					= "anchoring.line";
	
	// ========================================================================
	// Constructors
	// ========================================================================

	public EOAnchoringLine(String xmlName) {
		super(xmlName);
	}

	public EOAnchoringLine(String xmlName, XMLContext encodingContext) {
		super(xmlName, encodingContext);
	}

	final protected void setAttributesFromEO(final EOAnchoringLine sourceEO) {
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
