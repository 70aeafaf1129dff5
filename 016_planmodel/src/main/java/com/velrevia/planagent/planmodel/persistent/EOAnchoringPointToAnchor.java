package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

/**
 * Anchoring of a point to an anchor, stored as anchorUid.
 */
public final class EOAnchoringPointToAnchor extends EOAnchoringPoint {

	/**
	 * XML-literal (namestring) for this encodable object class without namesspace: contents of a &lt;"XML_NAME"/&gt; to &lt;/"XML_NAME"&gt; pair in a XML-file
	 */
	public static final String XML_NAME = "anchoring.point.anchor";


	
	static class Factory implements IEOFactory {
		public EncodableObjectBase create(final XMLContext xmlContext) {
			// Reading XML uses this constructor, and attributes are filled in later through
			// setAttributeFromXML.
			return new EOAnchoringPointToAnchor(xmlContext);
		}
	}

	/**
	 * Registers the factory for this XML name.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
	}

	/**
	 * Constructs an empty EOAnchoringPointToAnchor
	 */
	public EOAnchoringPointToAnchor() {
		super(XML_NAME);
	}


	/**
	 * Constructs an empty EOAnchoringPointToAnchor from a XMLContext.
	 */
	public EOAnchoringPointToAnchor(final XMLContext xmlContext) {
		super(XML_NAME, xmlContext);
	}


	// flat copy of my members:
	@Override
    protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// The parent argument is ignored; the copy gets only the attributes, never any children.
		final EOAnchoringPointToAnchor newObject = new EOAnchoringPointToAnchor();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	protected final void setAttributesFromEO(final EOAnchoringPointToAnchor sourceEO) {
		assert sourceEO != null;

		// Inherited attributes must be copied before anchorUid, through the overload chain.
		super.setAttributesFromEO(sourceEO);

			anchorUid = sourceEO.anchorUid;

	}

	/** XML-attribute-tag name <code>anchoruid</code> for the 
	 * <code>anchorUid</code> attribute. */
	private static final String ATTR_TAG_ANCHORUID = "anchoruid";
	
	// anchorUid	
	private String anchorUid;

	@Override
    protected boolean setAttributeFromXML(final String attributeName, final String attributeValue) {
		boolean knownAttribute = true; 
		// Only "anchoruid" matches; other names go to the superclass, whose result says whether
		// the name is known.
		if (attributeName.equals(ATTR_TAG_ANCHORUID)) {
		
			anchorUid = attributeValue;
		
		}
		else {
			knownAttribute = super.setAttributeFromXML(attributeName, attributeValue);
		}
			
		return knownAttribute;
	}

	@Override
    protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {
		// The superclass writes its attributes first, so anchoruid always comes after the
		// inherited attributes.
		super.appendAttributesToXML(writeContext);

		appendAttrToXML(writeContext, ATTR_TAG_ANCHORUID, anchorUid);

	}

	// children

	// + none

	@Override
    protected boolean addChildFromXML(final EncodableObjectBase newChild) {
		return super.addChildFromXML(newChild);
	}

	// all children:
	@Override
    protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);
	}

	// getters, setters

	public String getAnchorUid() {
		return this.anchorUid;
	}

	public void setAnchorUid(final String anchorUid) {
		// Null is stored unchanged.
		this.anchorUid = anchorUid;
	}

}
