/*
 * Base for plan model objects that own at most one EOPointList child, kept in a single field
 * rather than a list. Parsing stores an incoming point list and hooks it, getAllChildren adds it
 * after the base children when present, and setPointList swaps it, unhooking the old one before
 * hooking the new one.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.List;

public abstract class EOPlanObject extends EOPlanModelObject {
	private EOPointList pointList;

	public EOPlanObject(final String xmlName) {
		super(xmlName);
	}

	public EOPlanObject(final String xmlName, final XMLContext xmlContext) {
		super(xmlName, xmlContext);
	}

	protected final void setAttributesFromEO(final EOPlanObject sourceEO) {
		assert sourceEO != null;
		super.setAttributesFromEO(sourceEO);
	}


	@Override
	protected boolean setAttributeFromXML(final String name, final String value) {
		return super.setAttributeFromXML(name, value);
	}

	@Override
	protected void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {
		super.appendAttributesToXML(writeContext);
	}

	@Override
	protected boolean addChildFromXML(final EncodableObjectBase newChild) {

		boolean success = true;

		// A later point list read from XML replaces the stored one.
		if (newChild instanceof EOPointList) {
			pointList = (EOPointList) newChild;
			childHooked(pointList);
		} else {
			success = super.addChildFromXML(newChild);
		}

		return success;
	}

	
	@Override
	protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);
		
		if (pointList != null) {
			allChildrenReceiver.add(pointList);
		}
	}

	
	public EOPointList getPointList() {
		return pointList;
	}

	/**
	 * Passing null removes the current point list, leaving it unhooked, and getAllChildren then
	 * reports none.
	 */
	public void setPointList(final EOPointList pointList) {
		if (this.pointList != null) {
			childUnhooked(this.pointList);
		}

		this.pointList = pointList;

		if (this.pointList != null) {
			childHooked(this.pointList);
		}
	}
}
