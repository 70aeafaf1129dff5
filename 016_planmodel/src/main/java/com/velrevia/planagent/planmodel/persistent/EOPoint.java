package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Point;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

/**
 * <p>
 * The position parameters x,y match <code>x</code> and <code>y</code> of the
 * class {@link Point} or {@link Corner}.
 * </p>
 * <p>
 * The presence of the parameter <code>cornerradius</code> defines if an
 * instance represents a {@link Point} or a {@link Corner} (see
 * {@link #getPosition()}).
 * </p>
 */
public final class EOPoint extends EOPlanModelObject {

	/**
	 * Defaults for a new point: radius inherited, so getPosition() yields a plain Point and no
	 * cornerradius attribute is written.
	 */
	public static final boolean DEFAULT_CORNERRADIUSINFINITY = false;
	public static final double DEFAULT_CORNERRADIUS = 0;
	public static final boolean DEFAULT_CORNERRADIUSINHERITED = true;

	public static final String XML_NAME = "point";


	/**
	 * Registered under XML_NAME by setupClass(); the dispatcher calls it for each "point" element
	 * read.
	 */
	static class Factory implements IEOFactory {
		@Override
		public EncodableObjectBase create(XMLContext xmlContext) {
			return new EOPoint(xmlContext);
		}
	}

	private double x;
	private double y;
	private double cornerRadius = DEFAULT_CORNERRADIUS;
	private boolean cornerRadiusInfinity = DEFAULT_CORNERRADIUSINFINITY;
	private boolean cornerRadiusInherited = DEFAULT_CORNERRADIUSINHERITED;

	/**
	 * Optional single child; null means the point has no anchoring.
	 */
	private EOAnchoringPoint anchoring = null;

	/**
	 * Register PlanModelObjectFactory (called by {@link SetupTool}).
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(EOPoint.XML_NAME, new Factory());
	}


	/**
	 * Default constructor.
	 */
	public EOPoint() {
		super(EOPoint.XML_NAME);
	}

	
	/**
	 * Internal use only (Constructor used by {@link Factory}).
	 */
	public EOPoint(XMLContext xmlContext) {
		super(EOPoint.XML_NAME, xmlContext);
	}
	

	/**
	 * Copies only attributes; the anchoring child is not copied here.
	 */
	@Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		EOPoint newObject = new EOPoint();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	/**
	 * Copies the three corner-radius fields as a set, since the meaning of cornerRadius depends on
	 * the two flags.
	 */
	protected final void setAttributesFromEO(EOPoint sourceEO) {
		assert sourceEO != null;

		super.setAttributesFromEO(sourceEO);

		this.x = sourceEO.x;
		this.y = sourceEO.y;
		this.cornerRadius = sourceEO.cornerRadius;
		this.cornerRadiusInfinity = sourceEO.cornerRadiusInfinity;
		this.cornerRadiusInherited = sourceEO.cornerRadiusInherited;
	}


	// ==========================================
	// XML Parameter Section

	private final static String ATTR_TAG_X = "x";
	private final static String ATTR_TAG_Y = "y";
	private final static String ATTR_TAG_CORNERRADIUS = "cornerradius";

	private final static String ATTR_VALUE_CORNERRADIUSINHERITED = "inherited";
	private final static String ATTR_VALUE_CORNERRADIUSINFINITY = "infinity";

	@Override
	protected void appendAttributesToXML(WriteContext writeContext) throws EXEncoderException {
		super.appendAttributesToXML(writeContext);

		appendAttrToXML(writeContext, ATTR_TAG_X, x);
		appendAttrToXML(writeContext, ATTR_TAG_Y, y);

		// Omitting the attribute when inherited is what makes a reread point come back as
		// inherited, because the field default is true.
		if (!cornerRadiusInherited) {
			// A finite radius would write a number; "infinity" is written as the keyword so the
			// reader can tell them apart.
			if (cornerRadiusInfinity)
				appendAttrToXML(writeContext, ATTR_TAG_CORNERRADIUS, ATTR_VALUE_CORNERRADIUSINFINITY);
			else
				appendAttrToXML(writeContext, ATTR_TAG_CORNERRADIUS, cornerRadius);
		}
	}


	@Override
	protected boolean setAttributeFromXML(String name, String value) {

		boolean knownAttribute = true;
		if (name.equals(ATTR_TAG_X)) {
			x = toDouble(value);
		} else if (name.equals(ATTR_TAG_Y)) {
			y = toDouble(value);
		} else if (name.equals(ATTR_TAG_CORNERRADIUS)) {
			// Any value other than the two keywords is parsed as a number, so each keyword must be
			// checked first.
			if (ATTR_VALUE_CORNERRADIUSINHERITED.equals(value)) {
				cornerRadiusInherited = true;
			} else if (ATTR_VALUE_CORNERRADIUSINFINITY.equals(value)) {
				cornerRadiusInherited = false;
				cornerRadiusInfinity = true;
			} else {
				cornerRadiusInherited = false;
				cornerRadiusInfinity = false;
				// cornerRadius keeps its old value in the two keyword branches; only this branch
				// overwrites it.
				cornerRadius = toDouble(value);
			}
		} else {
			knownAttribute = super.setAttributeFromXML(name, value);
		}

		return knownAttribute;
	}


	@Override
	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);

		if(anchoring != null) {
			allChildrenReceiver.add(anchoring);
		}
	}
	
	@Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
		boolean success = true;

		// A second anchoring child replaces the first, and the first is not unhooked here.
		if (newChild instanceof EOAnchoringPoint) {
			anchoring = (EOAnchoringPoint) newChild;
			childHooked(anchoring);

		} else {
			success = super.addChildFromXML(newChild);
		}

		return success;
	}


	// ==========================================
	// Access Section

	/**
	 * Returns a new {@link Point} or {@link Corner} instance with parameters x and y. <br>
	 * The returned instance is a corner if {@link #getCornerRadiusInherited() cornerRadiusInherited} is <code>false</code>.
	 * The corner radius is taken from {@link #getCornerRadius() cornerRadius} or {@link #getCornerRadiusInfinity() cornerRadiusInfinity}
	 * depending on the value of getCornerRadiusInfinity.
	 * 
	 * <p>Changes to the returned instance won't propagate to the EOPoint that issued it.
	 * @return new Point/Corner instance 
	 */
	public Point getPosition() {
		Point point;

		// The flags are tested in this order: inherited wins over infinity, and infinity wins over
		// the stored radius.
		if (cornerRadiusInherited) {
			point = new Point(x, y);
		} else if (cornerRadiusInfinity) {
			// An infinite radius uses the Corner constructor without a radius argument.
			point = new Corner(x, y);
		} else {
			point = new Corner(x, y, cornerRadius);
		}
		return point;
	}

	/**
	 * Returns if {@link #getPosition()} returns a Point or a Corner.
	 * @return true if no own value of <code>cornerradius</code> is present
	 */
	public boolean getCornerRadiusInherited() {
		return cornerRadiusInherited;
	}

	/**
	 * This parameter has no relevance if {@link #getCornerRadiusInherited()} is true.
	 * @return value of parameter cornerradius if it isn't "inherited".
	 */
	public boolean getCornerRadiusInfinity() {
		return cornerRadiusInfinity;
	}

	/**
	 * This parameter has no relevance if {@link #getCornerRadiusInherited()} is true or {@link #getCornerRadiusInfinity()} is true. 
	 * @return value of parameter cornerradius if it isn't "infinity" or "inherited".
	 */
	public double getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * @return an EOAnchoringPoint instance or null if none is present 
	 */
	public EOAnchoringPoint getAnchoring() {
		return anchoring;
	}

	public void setPosition(Point position) {
		assert position != null : "position is null";

		x = position.x;
		y = position.y;
	}

	/**
	 * Leaves cornerRadiusInfinity and cornerRadius as they are; they have no effect while
	 * inherited is true.
	 */
	public void setCornerRadiusInherited() {
		this.cornerRadiusInherited = true;
	}

	public void setCornerRadiusInfinity() {
		this.cornerRadiusInherited = false;
		this.cornerRadiusInfinity = true;
	}

	public void setCornerRadius(double cornerRadius) {
		// Allows tiny negative values such as -1e-11 from rounding; anything below -1e-10 trips
		// the assertion when assertions are enabled.
		assert cornerRadius >= -1e-10;
		this.cornerRadiusInherited = false;
		this.cornerRadiusInfinity = false;
		this.cornerRadius = cornerRadius;
	}

	/**
	 * Unhooks the old child before hooking the new one; passing null only detaches.
	 */
	public void setAnchoring(EOAnchoringPoint anchoring) {
		if (this.anchoring != null) {
			this.childUnhooked(this.anchoring);
		}
		this.anchoring  = anchoring;
		if (this.anchoring != null) {
			this.childHooked(this.anchoring);
		}
	}


}
