/*
 * Keeps the line and fill appearance of an active radio-button supplement in its persistent data
 * record. It exposes that appearance through the read-write and read-only appearance interfaces by
 * acting as the appearance object itself. All four line and fill accessors route through element 0
 * of the data array, so edits made via getAppearance are written into that record immediately.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIRadioButtonActiveSupplementRW;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;
import com.velrevia.planagent.planmodel.gui.persistent.EOGraphicalSupplementGUIRadioButtonActive;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementGUIRadioButtonActive extends PMGraphicalSupplement implements
	IGUIAppearanceWithLineAndFillAppearanceRW, IPMGraphicalSupplementGUIRadioButtonActiveSupplementRW {

	/**
	 * Type key set only by the constructor that creates a new record; the other constructor leaves
	 * the type to the record it is given.
	 */
	final public static String XML_TYPE = "gui.radiobutton.activesupplement";

	public PMGraphicalSupplementGUIRadioButtonActive(final PlanModelMgr planModelMgr) {
		super(planModelMgr);

		setType(XML_TYPE);

		// The array must hold this record type at index 0, since
		// getPersistentGraphicalSupplementRadioButtonActive reads only that slot and casts it.
		final EOData[] data = {new EOGraphicalSupplementGUIRadioButtonActive()};
		setDatas(data);
	}

	public PMGraphicalSupplementGUIRadioButtonActive(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Returns this object rather than a detached value, so changes through the result go straight
	 * to the stored record.
	 */
	public final IGUIAppearanceWithLineAndFillAppearanceRW getAppearance() {
		return this;
	}

	public final IGUIAppearanceWithLineAndFillAppearanceRO getAppearanceRO() {
		return this;
	}

	/**
	 * Builds a new GUILineAndFillSupplementAppearance from this supplement, while getAppearanceRO
	 * returns the supplement itself.
	 */
	public IAppearanceRO getAppearanceAsCopy() {
		return new GUILineAndFillSupplementAppearance(this);
	}

	public void setLineAppearance(final ILineAppearanceRO lineAppearance) {
		getPersistentGraphicalSupplementRadioButtonActive().getAppearance().setLineAppearance(lineAppearance);
	}

	public ILineAppearanceRO getLineAppearanceRO() {
		return getPersistentGraphicalSupplementRadioButtonActive().getAppearance().getLineAppearanceRO();
	}

	public void setFillAppearance(final IFillAppearanceRO fillAppearance) {
		getPersistentGraphicalSupplementRadioButtonActive().getAppearance().setFillAppearance(fillAppearance);
	}

	public IFillAppearanceRO getFillAppearanceRO() {
		return getPersistentGraphicalSupplementRadioButtonActive().getAppearance().getFillAppearanceRO();
	}

	/**
	 * Requires a non-empty data array whose element 0 is an active radio-button record. An empty
	 * array or another type makes this line throw.
	 */
	private EOGraphicalSupplementGUIRadioButtonActive getPersistentGraphicalSupplementRadioButtonActive() {
		return (EOGraphicalSupplementGUIRadioButtonActive) getDatas()[0];
	}

	/**
	 * Returns silently, changing nothing, when the argument is null or lacks the line-and-fill
	 * interface.
	 */
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		if (!(appearance instanceof IGUIAppearanceWithLineAndFillAppearanceRO)) {
			return;
		}
		final IGUIAppearanceWithLineAndFillAppearanceRO symbolAppearance = (IGUIAppearanceWithLineAndFillAppearanceRO) appearance;
		// The line is written first, then the fill. Both are passed on as new LineAppearance and
		// FillAppearance objects built from the source's values.
		setLineAppearance(new LineAppearance(symbolAppearance.getLineAppearanceRO()));
		setFillAppearance(new FillAppearance(symbolAppearance.getFillAppearanceRO()));
	}

}
