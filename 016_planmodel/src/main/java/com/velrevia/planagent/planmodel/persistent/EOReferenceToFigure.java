/*
 * Holds a reference from a plan element to a figure, made of two string attributes: an optional
 * role and the uid of the target figure. When XML is decoded, the registered Factory creates
 * instances, and setAttributeFromXML fills the fields. appendAttributesToXML writes them back out.
 * getFlatCopy duplicates them through setAttributesFromEO. The class adds no child elements and
 * passes child handling on to the superclass unchanged.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public final class EOReferenceToFigure extends EOPlanModelObject {

	private static final String DEFAULT_ROLE = "";

	public static final String XML_NAME = "reference.figure";


	/**
	 * setupClass registers one instance under XML_NAME, so the dispatcher calls create for every
	 * "reference.figure" tag whose parent is not a data factory.
	 */
	static class Factory implements IEOFactory {
		@Override
		public EncodableObjectBase create(XMLContext xmlContext) {
			return new EOReferenceToFigure(xmlContext);
		}
	}

	private String role = DEFAULT_ROLE;

	/**
	 * Unlike role, this field has no default and stays null until the XML attribute or
	 * setFigureUid supplies it.
	 */
	private String figureUid;

	/**
	 * Register PlanModelObjectFactory (called by {@link SetupTool}).
	 */
	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(EOReferenceToFigure.XML_NAME, new Factory());
	}

	/**
	 * Default constructor.
	 */
	public EOReferenceToFigure() {
		super(EOReferenceToFigure.XML_NAME);
	}

	
	/**
	 * Internal use only (Constructor used by {@link Factory}).
	 */	
	public EOReferenceToFigure(XMLContext xmlContext) {
		super(EOReferenceToFigure.XML_NAME, xmlContext);
	}

	
	@Override
	protected EOPlanModelObject getFlatCopy(EOPlanModelObject parent) {
		// The parent argument is not used; only attributes are copied, since this class holds no
		// children of its own.
		EOReferenceToFigure newObject = new EOReferenceToFigure();
		newObject.setAttributesFromEO(this);
		return newObject;
	}

	protected final void setAttributesFromEO(EOReferenceToFigure sourceEO) {
		assert sourceEO != null;

		// The base attributes are copied first, and then the two fields of this class.
		super.setAttributesFromEO(sourceEO);

		this.figureUid = sourceEO.figureUid;
		this.role = sourceEO.role;
	}


	// ==========================================
	// XML Parameter Section

	private final static String ATTR_TAG_FIGUREUID = "figureuid";
	private final static String ATTR_TAG_ROLE = "role";


	@Override
	protected boolean setAttributeFromXML(String name, String value) {
		boolean knownAttribute = true;

		// The method returns false only when neither this class nor the superclass knows the name,
		// so unknown attributes are reported to the caller.
		if (name.equals(ATTR_TAG_ROLE)) {
			this.role = value;
		} else if (name.equals(ATTR_TAG_FIGUREUID)) {
			this.figureUid = value;
		} else {
			knownAttribute = super.setAttributeFromXML(name, value);
		}

		return knownAttribute;
	}


	@Override
	protected void appendAttributesToXML(WriteContext writeContext) throws EXEncoderException {
		super.appendAttributesToXML(writeContext);

		// The role is left out when it equals DEFAULT_ROLE; on reading, the field initializer
		// restores that same value, so the round trip keeps it.
		if (!role.equals(DEFAULT_ROLE)) {
			appendAttrToXML(writeContext, ATTR_TAG_ROLE, role);
		}

		// figureuid is written on every save, whatever its value.
		appendAttrToXML(writeContext, ATTR_TAG_FIGUREUID, figureUid);
	}

	
	@Override
	protected boolean addChildFromXML(EncodableObjectBase newChild) {
		return super.addChildFromXML(newChild);
	}
	
	@Override
	protected void getAllChildren(List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);
	}


	// ==========================================
	// Access Section

	public String getRole() {
		return this.role;
	}

	public String getFigureUid() {
		return this.figureUid;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setFigureUid(String figureUid) {
		this.figureUid = figureUid;
	}

}
