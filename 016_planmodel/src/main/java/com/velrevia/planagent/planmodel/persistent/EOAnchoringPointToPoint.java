package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

/**
 * Anchoring of a point to another point, stored as pointUid.
 */
public final class EOAnchoringPointToPoint extends EOAnchoringPoint {

	/**
	 * XML-literal (namestring) for this encodable object class without namesspace: contents of a &lt;"XML_NAME"/&gt; to &lt;/"XML_NAME"&gt; pair in a XML-file
	 */
	public static final String XML_NAME = "anchoring.point.point";


	
	static class Factory implements IEOFactory {
		public EncodableObjectBase create(final XMLContext xmlContext) {
			// Reading XML uses this constructor, and attributes are filled in later through
			// setAttributeFromXML.
			return new EOAnchoringPointToPoint(xmlContext);
		}
	}

	/**
	 * Registers the factory for this XML name.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
	}

	/**
	 * Constructs an empty EOAnchoringPointToPoint
	 */
	public EOAnchoringPointToPoint() {
		super(XML_NAME);
	}


	/**
	 * Constructs an empty EOAnchoringPointToPoint from a XMLContext.
	 */
	public EOAnchoringPointToPoint(final XMLContext xmlContext) {
		super(XML_NAME, xmlContext);
	}


	// flat copy of my members:
	@Override
    protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// The parent argument is ignored; the copy gets only the attributes.
		final EOAnchoringPointToPoint newObject = new EOAnchoringPointToPoint();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	protected final void setAttributesFromEO(final EOAnchoringPointToPoint sourceEO) {
		assert sourceEO != null;

		// Inherited attributes must be copied before pointUid, through the overload chain.
		super.setAttributesFromEO(sourceEO);

			pointUid = sourceEO.pointUid;

	}

	/** XML-attribute-tag name <code>pointuid</code> for the 
	 * <code>pointUid</code> attribute. */
	private static final String ATTR_TAG_POINTUID = "pointuid";
	
	// pointUid	
	private String pointUid;

	@Override
    protected boolean setAttributeFromXML(final String attributeName, final String attributeValue) {
		boolean knownAttribute = true; 
		// Only "pointuid" matches; other names go to the superclass, whose result says whether the
		// name is known.
		if (attributeName.equals(ATTR_TAG_POINTUID)) {
		
			pointUid = attributeValue;
		
		}
		else {
			knownAttribute = super.setAttributeFromXML(attributeName, attributeValue);
		}
			
		return knownAttribute;
	}

	@Override
    protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {
		// The superclass writes its attributes first, so pointuid comes after the inherited
		// attributes.
		super.appendAttributesToXML(writeContext);

		appendAttrToXML(writeContext, ATTR_TAG_POINTUID, pointUid);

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

	public String getPointUid() {
		return this.pointUid;
	}

	public void setPointUid(final String pointUid) {
		// Null is stored unchanged.
		this.pointUid = pointUid;
	}

}
