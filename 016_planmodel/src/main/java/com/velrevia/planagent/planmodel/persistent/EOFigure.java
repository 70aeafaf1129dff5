/*
 * Base for figures that adds a role string, a line appearance and an ordered list of graphical
 * supplement children on top of EOPlanObject. An XML attribute is offered first to the role, then
 * to the line appearance, then to the parent class. Writing emits the parent's attributes, then
 * the role only when it differs from the default, then the line appearance. Each supplement added
 * here or read from XML is passed to childHooked, and each removed one to childUnhooked.
 */
package com.velrevia.planagent.planmodel.persistent;

import com.velrevia.planagent.planmodel.appearance.AppearanceCopier;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.ArrayList;
import java.util.List;

public abstract class EOFigure extends EOPlanObject {

	private        static final String DEFAULT_ROLE = "";

	public static final String XML_NAME = "figure";


	public EOFigure(final String xmlName) {
		super(xmlName);
	}


	public EOFigure(final String xmlName, final XMLContext xmlContext) {
		super(xmlName, xmlContext);
	}


	protected final void setAttributesFromEO(final EOFigure sourceEO) {
		assert sourceEO != null;

		super.setAttributesFromEO(sourceEO);

		role = sourceEO.role;
		// The field is final and cannot be reassigned, so the source's line appearance is handed
		// to AppearanceCopier with this instance as the target.
		AppearanceCopier.line(sourceEO.lineAppearance, this.lineAppearance);
	}



	private static final String ATTR_TAG_ROLE = "role";
	protected static final String ATTR_TAG_LINE = "line";

	private String role = DEFAULT_ROLE;

	private final EALineAppearance lineAppearance = new EALineAppearance(ATTR_TAG_LINE);

	@Override
    protected boolean setAttributeFromXML(final String attributeName, final String attributeValue) {
		boolean knownAttribute = true;

		if (attributeName.equals(ATTR_TAG_ROLE)) {

			role=attributeValue;

		}
		else {
			knownAttribute = false;
		}

		// Reached only when the name is not "role"; the parent class is asked only if the line
		// appearance also rejects the name.
		if (!knownAttribute) {
			knownAttribute = lineAppearance.setAttributeFromXML(attributeName, attributeValue);
		}

		if (!knownAttribute) {
			knownAttribute = super.setAttributeFromXML(attributeName, attributeValue);
		}

		return knownAttribute;
	}

	@Override
    protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {
		super.appendAttributesToXML(writeContext);

		// A role equal to the default is left out of the XML, and reading leaves the field at that
		// default, so both give the same role.
		if(!role.equals(DEFAULT_ROLE)) {
			appendAttrToXML(writeContext, ATTR_TAG_ROLE,role);
		}

		lineAppearance.appendAttributesToXML(writeContext);
	}

	
	// children
	private final ArrayList<EOGraphicalSupplement> graphicalSupplements = new ArrayList<EOGraphicalSupplement>();
	
	@Override
	protected boolean addChildFromXML(final EncodableObjectBase newChild) {
		boolean	success = true;

		if (newChild instanceof EOGraphicalSupplement) {
			graphicalSupplements.add((EOGraphicalSupplement) newChild);
			// Supplements read from XML are appended in document order.
			childHooked((EOGraphicalSupplement) newChild);			
		}
		else {
			success = super.addChildFromXML(newChild);
		}

		return success;
	}
	
	@Override
    protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);

		// Supplements come after every child reported by the parent class.
		allChildrenReceiver.addAll(graphicalSupplements);
	}
	
	public String getRole() {
		return role;
	}

	public EALineAppearance getLineAppearance() {
		return lineAppearance;
	}
	
	public EOGraphicalSupplement getGraphicalSupplement(final int i) {
		assert i >= 0 : "i<0";
		assert i < getGraphicalSupplementCount() : "i >= getGraphicalSupplementCount()";

		return graphicalSupplements.get(i);
	}

	public int getGraphicalSupplementCount() {
		return graphicalSupplements.size();
	}
	
	public void setRole(final String role) {
		this.role = role;
	}
	
	/**
	 * i may equal the count, which appends; with 2 supplements, i = 2 puts the new one after both.
	 */
	public void addGraphicalSupplement(final EOGraphicalSupplement graphicalSupplement, final int i) {
		assert graphicalSupplement != null : "graphicalSupplement is null";
		assert i >= 0 : "i<0";
		assert i <= getGraphicalSupplementCount() : "i > getGraphicalSupplementCount()";

		graphicalSupplements.add(i, graphicalSupplement);
		childHooked(graphicalSupplement);
	}

	public void removeGraphicalSupplement(final EOGraphicalSupplement graphicalSupplement) {
		assert graphicalSupplement != null : "graphicalSupplement is null";
		// The lookup uses equals, and the list removes the first equal entry.
		assert graphicalSupplements.indexOf(graphicalSupplement) != -1 : "graphicalSupplement is not related to this figure";

		graphicalSupplements.remove(graphicalSupplement);
		childUnhooked(graphicalSupplement);
	}

	public void removeGraphicalSupplement(final int i) {
		assert i >= 0 : "i<0";
		assert i < getGraphicalSupplementCount() : "i >= getGraphicalSupplementCount()";

		// The list returns the removed element, so it can be unhooked from the index alone.
		EOGraphicalSupplement graphicalSupplement = graphicalSupplements.remove(i);
		childUnhooked(graphicalSupplement);
	}
}
