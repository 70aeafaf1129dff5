package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

/**
 * Anchoring of a point to a figure, stored as figureUid.
 */
public final class EOAnchoringPointToFigure extends EOAnchoringPoint {

	/**
	 * XML-literal (namestring) for this encodable object class without namesspace: contents of a &lt;"XML_NAME"/&gt; to &lt;/"XML_NAME"&gt; pair in a XML-file
	 */
	public static final String XML_NAME = "anchoring.point.figure";


	
	static class Factory implements IEOFactory {
		public EncodableObjectBase create(final XMLContext xmlContext) {
			// Reading XML uses this constructor, and attributes are filled in later through
			// setAttributeFromXML.
			return new EOAnchoringPointToFigure(xmlContext);
		}
	}

	/**
	 * Registers the factory for this XML name.
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
	}

	/**
	 * Constructs an empty EOAnchoringPointToFigure
	 */
	public EOAnchoringPointToFigure() {
		super(XML_NAME);
	}


	/**
	 * Constructs an empty EOAnchoringPointToFigure from a XMLContext.
	 */
	public EOAnchoringPointToFigure(final XMLContext xmlContext) {
		super(XML_NAME, xmlContext);
	}


	// flat copy of my members:
	@Override
    protected EOPlanModelObject getFlatCopy(final EOPlanModelObject parent) {
		// The parent argument is ignored; the copy gets only the attributes, never any children.
		final EOAnchoringPointToFigure newObject = new EOAnchoringPointToFigure();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	protected final void setAttributesFromEO(final EOAnchoringPointToFigure sourceEO) {
		assert sourceEO != null;

		// Inherited attributes must be copied before figureUid, through the overload chain.
		super.setAttributesFromEO(sourceEO);

			figureUid = sourceEO.figureUid;

	}

	/** XML-attribute-tag name <code>figureuid</code> for the 
	 * <code>figureUid</code> attribute. */
	private static final String ATTR_TAG_FIGUREUID = "figureuid";
	
	// figureUid	
	private String figureUid;

	@Override
    protected boolean setAttributeFromXML(final String attributeName, final String attributeValue) {
		boolean knownAttribute = true; 
		// Only "figureuid" matches; other names go to the superclass, whose result says whether
		// the name is known.
		if (attributeName.equals(ATTR_TAG_FIGUREUID)) {
		
			figureUid = attributeValue;
		
		}
		else {
			knownAttribute = super.setAttributeFromXML(attributeName, attributeValue);
		}
			
		return knownAttribute;
	}

	@Override
    protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {
		// The superclass writes its attributes first, so figureuid always comes after the
		// inherited attributes.
		super.appendAttributesToXML(writeContext);

		appendAttrToXML(writeContext, ATTR_TAG_FIGUREUID, figureUid);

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

	public String getFigureUid() {
		return this.figureUid;
	}

	public void setFigureUid(final String figureUid) {
		// Null is stored unchanged.
		this.figureUid = figureUid;
	}

}
