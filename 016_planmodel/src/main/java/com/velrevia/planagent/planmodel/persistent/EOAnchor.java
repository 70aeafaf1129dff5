/*
 * Stores an anchor as a relative position, 0.5 by default and asserted to lie in [0, 1], plus an
 * x/y offset, and encodes them as attributes of an "anchor" XML element. setupClass registers a
 * Factory with PlanModelObjectFactoryDispatcher so that reading can create instances through the
 * XMLContext constructor. setAttributeFromXML then fills the fields. getFlatCopy and
 * setAttributesFromEO copy the three fields on top of what EOPlanModelObject copies.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.geometry.GeoVector;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public final class EOAnchor extends EOPlanModelObject {
	
	public static final String	XML_NAME					= "anchor";
	private static final String	ATTR_TAG_POSITION			= "position";
	private static final String	ATTR_TAG_OFFSET_X			= "offset.x";
	private static final String	ATTR_TAG_OFFSET_Y			= "offset.y";
	
	
	static class Factory implements IEOFactory{
		@Override
		public EncodableObjectBase create(XMLContext encodingContext) {
			return new EOAnchor(encodingContext);
		}
	}
	

	private double position	= 0.5;
	private double offsetX	= 0.0;
	private double offsetY	= 0.0;
	
	
	protected static void setupClass() {
		// Ties the element name "anchor" to this factory; creating anchors through the dispatcher
		// depends on this registration.
		PlanModelObjectFactoryDispatcher.registerFactory(XML_NAME, new Factory());
	}

	public EOAnchor() {
		super(XML_NAME);
	}

	public EOAnchor(XMLContext encodingContext) {
		super(XML_NAME, encodingContext);
	}

	@Override
    public EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
        // The new object starts with default fields, which are then overwritten from this one.
        EOAnchor newObject = new EOAnchor();
        newObject.setAttributesFromEO(this);
        return newObject;
    }
    
	final protected void setAttributesFromEO(final EOAnchor sourceEO) {
		assert (sourceEO != null);
		super.setAttributesFromEO(sourceEO);

		this.position = sourceEO.position;
		this.offsetX = sourceEO.offsetX;
		this.offsetY = sourceEO.offsetY;
	}
	
	
	@Override
	protected boolean setAttributeFromXML(final String name, final String value) {
		boolean knownAttribute = true;

		if (name.equals(ATTR_TAG_POSITION)){
			this.position       	= toDouble(value);
		} else if (name.equals(ATTR_TAG_OFFSET_X)){
			this.offsetX	       	= toDouble(value);
		} else if (name.equals(ATTR_TAG_OFFSET_Y)){
			this.offsetY	       	= toDouble(value);
		} else {
			// Names not handled here go to EOPlanModelObject, whose answer decides whether the
			// attribute counts as known.
			knownAttribute = super.setAttributeFromXML(name, value);
		}
		
		return knownAttribute;
	}

	@Override
	protected void appendAttributesToXML(EncodableObjectBase.WriteContext writeContext) throws EXEncoderException {
        super.appendAttributesToXML(writeContext);

        // Position is always written, even at its 0.5 default.
        appendAttrToXML(writeContext, ATTR_TAG_POSITION, this.position);											

        // Both offset components are written together once either magnitude exceeds 1e-10. For
        // example, (0.0, 2.0) writes offset.x = 0.0 and offset.y = 2.0, while (1e-12, 0.0) writes
        // neither.
        if(
        	(Math.abs(this.offsetX) > 1e-10) || 
        	(Math.abs(this.offsetY) > 1e-10)){
            appendAttrToXML(writeContext, ATTR_TAG_OFFSET_X, this.offsetX);											
            appendAttrToXML(writeContext, ATTR_TAG_OFFSET_Y, this.offsetY);											
        }
    }

	@Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
		return super.addChildFromXML(newChild);
	}

	@Override
	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);
	}
	
	public double getPosition() {
		return this.position;
	}

	public GeoVector getOffset() {
		return new GeoVector(this.offsetX,this.offsetY);
	}
	
	public void setPosition(final double position) {
		// Bounds are checked only with assertions enabled, with 1e-10 of slack at each end.
		assert (position > -1e-10) : "position < 0";
		assert (position < 1.0000000001) : "position > 1";
		this.position = position;
	}
	
	public void setOffset(final GeoVector offset) {
		this.offsetX = offset.x;
		this.offsetY = offset.y;
	}
}
