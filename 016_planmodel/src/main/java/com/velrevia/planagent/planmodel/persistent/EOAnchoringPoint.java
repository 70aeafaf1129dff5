package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

/**
 * Abstract base for anchorings at a point; it adds no attributes or children of its own.
 */
public abstract class EOAnchoringPoint extends EOAnchoring {

	/**
	 * XML-literal (namestring) for this encodable object class without namesspace: contents of a &lt;"XML_NAME"-Tag&gt; to &lt;..., &gt;/"XML_NAME"-Tag&gt; pair in a XML-file.
	 */
	public static final String XML_NAME = "anchoring.point";

	/**
	 * Constructs an empty EOAnchoringPoint with the given xmlName.
	 * @param xmlName Must be unequal to null. For the XML-reading process and subclasses only.
	 */
	public EOAnchoringPoint(final String xmlName) {
		super(xmlName);
	}

	/**
	 * Constructs an empty EOAnchoringPoint from a XMLContext with the given xmlName.
	 * @param xmlName Must be unequal to null. For the XML-reading process and subclasses only.
	 */
	public EOAnchoringPoint(final String xmlName, final XMLContext xmlContext) {
		super(xmlName, xmlContext);
	}


	/**
	 * This is final, so subclasses copy their own fields in an overload and call this one first.
	 */
	protected final void setAttributesFromEO(final EOAnchoringPoint sourceEO) {
		assert sourceEO != null;

		super.setAttributesFromEO(sourceEO);

		// none
	}

	@Override
    protected boolean setAttributeFromXML(final String attributeName, final String attributeValue) {
		// The overrides below only delegate, so subclasses can call super in the same way at every
		// level.
		return super.setAttributeFromXML(attributeName, attributeValue);
	}

	@Override
    protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {
		super.appendAttributesToXML(writeContext);

		// none
	}

	@Override
    protected boolean addChildFromXML(final EncodableObjectBase newChild) {
		// Declares no children, so unknown children are left for the superclass to handle.
		return super.addChildFromXML(newChild);
	}

	// all children:
	@Override
    protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);

		// none
	}

}
