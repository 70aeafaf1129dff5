/*
 * Keeps a dots-style graphical supplement in the plan model, in which the object itself acts as
 * its dots appearance. Every getter and setter forwards to the dots appearance held by the first
 * persistent data entry. A new supplement sets its type to "dots" and installs one fresh dots data
 * record. One built from an existing persistent object only passes that object to the superclass
 * and installs nothing here. setAppearanceFrom takes color, distance and size from another dots
 * appearance, and getAppearanceAsCopy builds a new DotsAppearance from this object.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementDotsRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementDotsRW;
import com.velrevia.planagent.planmodel.cm.appearance.DotsAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IDotsAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IDotsAppearanceRO;
import com.velrevia.planagent.planmodel.cm.persistent.EOGraphicalSupplementDataDots;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementDots extends PMGraphicalSupplement implements IDotsAppearance, IPMGraphicalSupplementDotsRO, IPMGraphicalSupplementDotsRW {
	
	/**
	 * Type tag set only by the constructor that creates a new supplement; the constructor taking a
	 * persistent object does not set it here.
	 */
	public static final String XML_TYPE = "dots"; //$NON-NLS-1$

	public PMGraphicalSupplementDots(PlanModelMgr planModelMgr) {
		super(planModelMgr);

		setType(XML_TYPE);

		// Exactly one data entry is installed, which is the slot that every accessor below reads
		// at index 0.
		EOData[] datas = { new EOGraphicalSupplementDataDots() };
		setDatas(datas);
	}

	public PMGraphicalSupplementDots(PlanModelMgr planModelMgr, EOGraphicalSupplement polymorphicEO) {
		super(planModelMgr, polymorphicEO);
	}

	/**
	 * The cast works only when the first data entry is a dots record, as the first constructor
	 * ensures; any other record type throws ClassCastException here.
	 */
	protected EOGraphicalSupplementDataDots getPersistentGraphicalSupplementDataDots() {
		return (EOGraphicalSupplementDataDots) getDatas()[0];
	}


	/*****************************************************************************
	 *                                                                           *
	 * Specific Implementation										              *
	 *                                                                            *
	 *****************************************************************************/

	public void setSize(double size) {
		// Size must be strictly positive, but this is checked only when assertions are enabled;
		// otherwise a zero or negative value is passed on unchecked.
		assert size > 0 : "size is not greater than 0";

		getPersistentGraphicalSupplementDataDots().getDotsAppearance().setSize(size);
	}

	public void setColor(Color color) {
		assert color != null : "color is NULL.";


		getPersistentGraphicalSupplementDataDots().getDotsAppearance().setColor(color);
	}

	public void setDistance(double distance) {
		// Distance follows the same rule as size: strictly positive, and enforced by assertion
		// only.
		assert distance > 0 : "distance is not greather than 0";


		getPersistentGraphicalSupplementDataDots().getDotsAppearance().setDistance(distance);
	}

	public double getSize() {
		return getPersistentGraphicalSupplementDataDots().getDotsAppearance().getSize();
	}

	public Color getColor() {
		return getPersistentGraphicalSupplementDataDots().getDotsAppearance().getColor();
	}

	public double getDistance() {
		return getPersistentGraphicalSupplementDataDots().getDotsAppearance().getDistance();
	}




	/*****************************************************************************
	 *                                                                           *
	 * General implementation										               *
	 *                                                                            *
	 *****************************************************************************/

	public IDotsAppearance getDotsAppearance() {
		// The class implements IDotsAppearance itself, so the appearance is this same object, and
		// writes through it go through the setters above to the persistent data.
		return (IDotsAppearance) this;
	}

	public IDotsAppearanceRO getDotsAppearanceRO() {
		return (IDotsAppearanceRO) getDotsAppearance();
	}


	/**
	 * Sources that are not dots appearances are ignored silently, leaving this appearance
	 * unchanged.
	 */
	public void setAppearanceFrom(IAppearanceRO source) {
		if( !(source instanceof IDotsAppearanceRO) ) {
			return;
		}

		IDotsAppearanceRO image = (IDotsAppearanceRO) source;
		// Each value passes through this object's setters, so a null color or a non-positive
		// distance or size in the source fails their assertions.
		this.setColor(image.getColor());
		this.setDistance(image.getDistance());
		this.setSize(image.getSize());
	}

	/**
	 * Builds a new DotsAppearance from this object instead of returning this, unlike
	 * getDotsAppearance.
	 */
	public IAppearanceRO getAppearanceAsCopy() {
		return new DotsAppearance(this);
	}

}
