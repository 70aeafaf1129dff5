package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

/**
 * Persistent anchoring of a line to another line; it adds a lineUid attribute to the inherited
 * anchoring data.
 */
public class EOAnchoringLineToLine extends EOAnchoringLine {

	/**
	 * XML-literal (namestring) for this encodable object class without namesspace: contents of a &lt;"XML_NAME"/&gt; to &lt;/"XML_NAME"&gt; pair in a XML-file
	 */
	public static final String XML_NAME = "anchoring.line.line";


	
	static class Factory implements IEOFactory {
		public EncodableObjectBase create(final XMLContext xmlContext) {
			return new EOAnchoringLineToLine(xmlContext);
		}
	}

	/**
	 * Registers the factory for this XML name.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
	}

	/**
	 * Constructs an empty EOAnchoringLineToLine
	 */
	public EOAnchoringLineToLine() {
		super(XML_NAME);
	}


	/**
	 * Constructs an empty EOAnchoringLineToLine from a XMLContext.
	 */
	public EOAnchoringLineToLine(final XMLContext xmlContext) {
		super(XML_NAME, xmlContext);
	}


	// flat copy of my members:
	@Override
    protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// The flat copy takes only this object's attributes, and the parent argument is not used
		// here.
		final EOAnchoringLineToLine newObject = new EOAnchoringLineToLine();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	protected final void setAttributesFromEO(final EOAnchoringLineToLine sourceEO) {
		assert sourceEO != null;

		// Inherited attributes are copied first, so this class only has to add lineUid.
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
		// Only the exact name "lineuid" matches; every other name goes to the superclass, which
		// decides whether it is known.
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
		// Superclass attributes are written first, so the attribute order in the XML follows the
		// class hierarchy.
		super.appendAttributesToXML(writeContext);

		appendAttrToXML(writeContext, ATTR_TAG_LINEUID, lineUid);

	}

	// children

	// + none

	@Override
    protected boolean addChildFromXML(final EncodableObjectBase newChild) {
		// There are no children of its own, so child handling stays with the superclass.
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

	/**
	 * Null is accepted and stored unchanged.
	 */
	public void setLineUid(final String lineUid) {
		this.lineUid = lineUid;
	}

}
