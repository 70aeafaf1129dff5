package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

/**
 * Anchoring of a point to a line, stored as lineUid. The class is not final, so it can be
 * subclassed.
 */
public class EOAnchoringPointToLine extends EOAnchoringPoint {

	/**
	 * XML-literal (namestring) for this encodable object class without namesspace: contents of a &lt;"XML_NAME"/&gt; to &lt;/"XML_NAME"&gt; pair in a XML-file
	 */
	public static final String XML_NAME = "anchoring.point.line";


	
	static class Factory implements IEOFactory {
		public EncodableObjectBase create(final XMLContext xmlContext) {
			// Reading XML uses this constructor, and attributes are filled in later through
			// setAttributeFromXML.
			return new EOAnchoringPointToLine(xmlContext);
		}
	}

	/**
	 * Registers the factory for this XML name.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
	}

	/**
	 * Constructs an empty EOAnchoringPointToLine
	 */
	public EOAnchoringPointToLine() {
		super(XML_NAME);
	}


	/**
	 * Constructs an empty EOAnchoringPointToLine from a XMLContext.
	 */
	public EOAnchoringPointToLine(final XMLContext xmlContext) {
		super(XML_NAME, xmlContext);
	}


	// flat copy of my members:
	@Override
    protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// The parent argument is ignored; the copy gets only the attributes.
		final EOAnchoringPointToLine newObject = new EOAnchoringPointToLine();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	protected final void setAttributesFromEO(final EOAnchoringPointToLine sourceEO) {
		assert sourceEO != null;

		// Inherited attributes must be copied before lineUid, through the overload chain.
		super.setAttributesFromEO(sourceEO);

			lineUid = sourceEO.lineUid;

	}

	/** XML-attribute-tag name <code>lineuid</code> for the 
	 * <code>lineUid</code> attribute. */
	private static final String ATTR_TAG_LINEUID = "lineuid";
	
	// lineUid	
	private String lineUid;

	@Override
    protected boolean setAttributeFromXML(final String attributeName, final String attributeValue) {
		boolean knownAttribute = true; 
		// Only "lineuid" matches; other names go to the superclass, whose result says whether the
		// name is known.
		if (attributeName.equals(ATTR_TAG_LINEUID)) {
		
			lineUid = attributeValue;
		
		}
		else {
			knownAttribute = super.setAttributeFromXML(attributeName, attributeValue);
		}
			
		return knownAttribute;
	}

	@Override
    protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {
		// The superclass writes its attributes first, so lineuid comes after the inherited
		// attributes.
		super.appendAttributesToXML(writeContext);

		appendAttrToXML(writeContext, ATTR_TAG_LINEUID, lineUid);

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

	public String getLineUid() {
		return this.lineUid;
	}

	public void setLineUid(final String lineUid) {
		this.lineUid = lineUid;
	}

}
