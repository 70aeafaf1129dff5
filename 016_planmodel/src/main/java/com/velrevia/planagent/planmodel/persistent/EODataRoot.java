/*
 * Root of a data tree under the fixed XML name "dataroot", keeping an ordered list of EOData
 * children. Children arrive one at a time through addChildFromXML while XML is read, or all at
 * once through setChildren. Both paths call childHooked for each added child, and setChildren
 * first calls childUnhooked for every current one. getAllChildren reports the inherited children
 * first, then this list.
 */
package com.velrevia.planagent.planmodel.persistent;

import de.plans.lib.xml.encoding.EXEncoderException;
import de.plans.lib.xml.encoding.EncodableObjectBase;
import de.plans.lib.xml.encoding.XMLContext;

import java.util.ArrayList;
import java.util.List;

public abstract class EODataRoot extends EOPlanModelObject implements IEODataFactory {

	public static final String XML_NAME = "dataroot";



	public EODataRoot() {
		super(XML_NAME);
	}


	public EODataRoot(final XMLContext xmlContext) {
		super(XML_NAME, xmlContext);
	}


	protected final void setAttributesFromEO(final EODataRoot sourceEO) {
		assert sourceEO != null;

		super.setAttributesFromEO(sourceEO);
	}

	@Override
	protected final void appendAttributesToXML(final WriteContext writeContext) throws EXEncoderException {
		super.appendAttributesToXML(writeContext);
	}


	@Override
	protected final boolean setAttributeFromXML(final String attributeName, final String attributeValue) {
		return super.setAttributeFromXML(attributeName, attributeValue);
	}


	// children
	private ArrayList<EOData> children = new ArrayList<EOData>();


	/**
	 * EOData children are always accepted; any other child goes to the parent, whose answer
	 * becomes the result.
	 */
	@Override
	protected final boolean addChildFromXML(final EncodableObjectBase newChild) {
		boolean success = true;


		if (newChild instanceof EOData) {
			children.add((EOData) newChild);
			childHooked((EOData) newChild);
		}
		else {
			success = super.addChildFromXML(newChild);
		}


		return success;
	}

	@Override
	protected void getAllChildren(final List<EOPlanModelObject> allChildrenReceiver) {
		super.getAllChildren(allChildrenReceiver);

		allChildrenReceiver.addAll(children);
	}

	/**
	 * Builds a new array, so changing it leaves the stored list untouched.
	 */
	public EOData[] getChildren() {
		EOData[] eoDatas = new EOData[children.size()];
		for (int i = 0; i < children.size(); i++) {
			EOData eoData = children.get(i);
			eoDatas[i] = eoData;
		}
		return eoDatas;
	}

	public void setChildren(final EOData[] children) {
		for (EOData child : this.children) {
			childUnhooked(child);
		}

		// A null array leaves an empty list after all old children were unhooked; otherwise the
		// new children keep the array's order.
		if (children != null) {
			this.children = new ArrayList<EOData>(children.length);
			for (EOData element : children) {
				this.children.add(element);
				childHooked(element);
			}
		}
		else {
			this.children = new ArrayList<EOData>(0);
		}
	}
}
