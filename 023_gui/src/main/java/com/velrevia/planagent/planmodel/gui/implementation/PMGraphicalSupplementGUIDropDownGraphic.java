/*
 * Models a drop-down graphic supplement whose line and fill appearance sit in one persistent
 * object at slot 0 of the inherited data array. The one-argument constructor creates that object
 * and sets the type tag, while the two-argument one wraps a given persistent supplement. All
 * appearance reads and writes go through the private cast accessor to that slot. The class acts as
 * its own appearance, so changes made through getAppearance land directly in the stored data.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIDropDownGraphicRW;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;
import com.velrevia.planagent.planmodel.gui.persistent.EOGraphicalSupplementGUIDropDownGraphic;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementGUIDropDownGraphic extends PMGraphicalSupplement
		implements IGUIAppearanceWithLineAndFillAppearanceRW, IPMGraphicalSupplementGUIDropDownGraphicRW {

	/**
	 * Type tag that only the one-argument constructor applies through setType.
	 */
	public static final String XML_TYPE = "gui.dropdown.graphicsupplement"; //$NON-NLS-1$

	public PMGraphicalSupplementGUIDropDownGraphic(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);

		// Single slot, since every accessor reads index 0 only.
		final EOData[] data = new EOData[1];
		data[0] = new EOGraphicalSupplementGUIDropDownGraphic();
		setDatas(data);

	}

	/**
	 * Sets no type and no data here, so getDatas()[0] must already be an
	 * EOGraphicalSupplementGUIDropDownGraphic before any accessor runs, or the cast fails.
	 */
	public PMGraphicalSupplementGUIDropDownGraphic(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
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
	 * Returns a separate appearance object built from this supplement, whereas getAppearance
	 * returns this instance.
	 */
	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		return new GUILineAndFillSupplementAppearance(this);
	}

	@Override
	public void setLineAppearance(final ILineAppearanceRO lineAppearance) {
		getPersistentGraphicalSupplementDropDownGraphic().getAppearance().setLineAppearance(lineAppearance);
	}

	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		return getPersistentGraphicalSupplementDropDownGraphic().getAppearance().getLineAppearanceRO();
	}

	@Override
	public void setFillAppearance(final IFillAppearanceRO fillAppearance) {
		getPersistentGraphicalSupplementDropDownGraphic().getAppearance().setFillAppearance(fillAppearance);
	}

	@Override
	public IFillAppearanceRO getFillAppearanceRO() {
		return getPersistentGraphicalSupplementDropDownGraphic().getAppearance().getFillAppearanceRO();
	}

	private EOGraphicalSupplementGUIDropDownGraphic getPersistentGraphicalSupplementDropDownGraphic() {
		// A foreign type in slot 0 gives ClassCastException, and an empty array gives an index
		// error.
		return (EOGraphicalSupplementGUIDropDownGraphic) getDatas()[0];
	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Null or any non-matching appearance returns early, so the stored line and fill stay
		// unchanged.
		if (!(appearance instanceof IGUIAppearanceWithLineAndFillAppearanceRO)) {
			return;
		}
		final IGUIAppearanceWithLineAndFillAppearanceRO symbolAppearance = (IGUIAppearanceWithLineAndFillAppearanceRO) appearance;

		// Stores fresh LineAppearance and FillAppearance objects built from the source rather than
		// the source's instances.
		setLineAppearance(new LineAppearance(symbolAppearance.getLineAppearanceRO()));
		setFillAppearance(new FillAppearance(symbolAppearance.getFillAppearanceRO()));
	}

}
