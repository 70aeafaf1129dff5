/*
 * Models a group graphic supplement whose line and fill appearance sit in one persistent object at
 * slot 0 of the inherited data array. The one-argument constructor creates that object and sets
 * the type tag, while the two-argument one wraps a given persistent supplement. Each appearance
 * getter and setter uses the private cast accessor to that slot. The class is its own appearance
 * object, so edits through getAppearance change the stored data directly.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIGroupGraphicRW;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;
import com.velrevia.planagent.planmodel.gui.persistent.EOGraphicalSupplementGUIGroupGraphic;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementGUIGroupGraphic extends PMGraphicalSupplement
		implements IGUIAppearanceWithLineAndFillAppearanceRW, IPMGraphicalSupplementGUIGroupGraphicRW {

	/**
	 * Type tag that only the one-argument constructor applies through setType.
	 */
	public static final String XML_TYPE = "gui.group.graphicsupplement"; //$NON-NLS-1$

	public PMGraphicalSupplementGUIGroupGraphic(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);

		// A single slot, since all accessors read index 0 only.
		final EOData[] data = new EOData[1];
		data[0] = new EOGraphicalSupplementGUIGroupGraphic();
		setDatas(data);

	}

	/**
	 * Sets no type and no data, so getDatas()[0] must already be an
	 * EOGraphicalSupplementGUIGroupGraphic when an accessor runs, or the cast fails.
	 */
	public PMGraphicalSupplementGUIGroupGraphic(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	@Override
	public final IGUIAppearanceWithLineAndFillAppearanceRW getAppearance() {
		return this;
	}

	@Override
	public final IGUIAppearanceWithLineAndFillAppearanceRO getAppearanceRO() {
		return this;
	}

	/**
	 * Returns a new appearance object built from this supplement, unlike getAppearance, which
	 * returns this instance.
	 */
	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		return new GUILineAndFillSupplementAppearance(this);
	}

	@Override
	public void setLineAppearance(final ILineAppearanceRO lineAppearance) {
		getPersistentGraphicalSupplementGroupGraphic().getAppearance().setLineAppearance(lineAppearance);
	}

	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		return getPersistentGraphicalSupplementGroupGraphic().getAppearance().getLineAppearanceRO();
	}

	@Override
	public void setFillAppearance(final IFillAppearanceRO fillAppearance) {
		getPersistentGraphicalSupplementGroupGraphic().getAppearance().setFillAppearance(fillAppearance);
	}

	@Override
	public IFillAppearanceRO getFillAppearanceRO() {
		return getPersistentGraphicalSupplementGroupGraphic().getAppearance().getFillAppearanceRO();
	}

	private EOGraphicalSupplementGUIGroupGraphic getPersistentGraphicalSupplementGroupGraphic() {
		// Slot 0 holding another type gives ClassCastException, and an empty array gives an index
		// error.
		return (EOGraphicalSupplementGUIGroupGraphic) getDatas()[0];
	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Null or any other appearance type returns early, and the stored values stay unchanged.
		if (!(appearance instanceof IGUIAppearanceWithLineAndFillAppearanceRO)) {
			return;
		}
		final IGUIAppearanceWithLineAndFillAppearanceRO symbolAppearance = (IGUIAppearanceWithLineAndFillAppearanceRO) appearance;

		// Stores new LineAppearance and FillAppearance objects built from the source rather than
		// its own instances.
		setLineAppearance(new LineAppearance(symbolAppearance.getLineAppearanceRO()));
		setFillAppearance(new FillAppearance(symbolAppearance.getFillAppearanceRO()));
	}

}
