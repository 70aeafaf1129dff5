package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

/**
 * Persistent containment relation, written as "contains", that refers to a plan element by
 * planElementUid.
 */
public final class EOContainment extends EOPlanModelObject {

	/**
	 * XML-literal (namestring) for this encodable object class without namesspace: contents of a &lt;"XML_NAME"/&gt; to &lt;/"XML_NAME"&gt; pair in a XML-file
	 */
	public static final String XML_NAME = "contains";


	
	static class Factory implements IEOFactory {
		public EncodableObjectBase create(final XMLContext xmlContext) {
			// Reading XML uses this constructor, and attributes are filled in later through
			// setAttributeFromXML.
			return new EOContainment(xmlContext);
		}
	}

	/**
	 * Registers the factory for this XML name.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
	}

	/**
	 * Constructs an empty EOContainment
	 */
	public EOContainment() {
		super(XML_NAME);
	}


	/**
	 * Constructs an empty EOContainment from a XMLContext.
	 */
	public EOContainment(final XMLContext xmlContext) {
		super(XML_NAME, xmlContext);
	}


	// flat copy of my members:
	@Override
    protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// The parent argument is ignored; only planElementUid and the inherited attributes are
		// copied.
		final EOContainment newObject = new EOContainment();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	protected final void setAttributesFromEO(final EOContainment sourceEO) {
		assert sourceEO != null;

		// Inherited attributes must be copied first, so this class only adds planElementUid.
		super.setAttributesFromEO(sourceEO);

			planElementUid = sourceEO.planElementUid;

	}

	/** XML-attribute-tag name <code>planelementuid</code> for the 
	 * <code>planElementUid</code> attribute. */
	private static final String ATTR_TAG_PLANELEMENTUID = "planelementuid";
	
	// planElementUid	
	private String planElementUid;

	@Override
    protected boolean setAttributeFromXML(final String attributeName, final String attributeValue) {
		boolean knownAttribute = true; 
		// Only "planelementuid" matches; other names go to the superclass, whose result says
		// whether the name is known.
		if (attributeName.equals(ATTR_TAG_PLANELEMENTUID)) {
		
			planElementUid = attributeValue;
		
		}
		else {
			knownAttribute = super.setAttributeFromXML(attributeName, attributeValue);
		}
			
		return knownAttribute;
	}

	@Override
    protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {
		// The superclass writes its attributes first, so planelementuid comes after the inherited
		// attributes.
		super.appendAttributesToXML(writeContext);

		appendAttrToXML(writeContext, ATTR_TAG_PLANELEMENTUID, planElementUid);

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

	public String getPlanElementUid() {
		return this.planElementUid;
	}

	public void setPlanElementUid(final String planElementUid) {
		// Null is stored unchanged.
		this.planElementUid = planElementUid;
	}

}
