/*
 * Keeps the line and fill appearance of a progress-bar graphic supplement inside its persistent
 * data record, and offers it through the read-write and read-only appearance interfaces. The
 * object acts as its own appearance. Every getter and setter reads or writes the appearance held
 * by element 0 of the data array, so a change made through getAppearance lands directly in that
 * record.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIProgressBarGraphicRW;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;
import com.velrevia.planagent.planmodel.gui.persistent.EOGraphicalSupplementGUIProgressBarGraphic;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementGUIProgressBarGraphic extends PMGraphicalSupplement implements
	IGUIAppearanceWithLineAndFillAppearanceRW, IPMGraphicalSupplementGUIProgressBarGraphicRW {

	/**
	 * Type key applied by the constructor that builds a new record. The constructor taking an
	 * existing record does not set it here.
	 */
	final public static String XML_TYPE = "gui.progressbar.graphicsupplement";

	public PMGraphicalSupplementGUIProgressBarGraphic(final PlanModelMgr planModelMgr) {
		super(planModelMgr);

		setType(XML_TYPE);

		// A one-element array is enough, because the private accessor below only ever reads index
		// 0 and casts it to this record type.
		final EOData[] data = {new EOGraphicalSupplementGUIProgressBarGraphic()};
		setDatas(data);
	}

	public PMGraphicalSupplementGUIProgressBarGraphic(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Both appearance getters hand back this object itself rather than a separate value, so writes
	 * through the returned interface change the persistent record at once.
	 */
	public final IGUIAppearanceWithLineAndFillAppearanceRW getAppearance() {
		return this;
	}

	public final IGUIAppearanceWithLineAndFillAppearanceRO getAppearanceRO() {
		return this;
	}

	/**
	 * Unlike getAppearanceRO, this builds a new GUILineAndFillSupplementAppearance object from
	 * this supplement instead of returning this.
	 */
	public IAppearanceRO getAppearanceAsCopy() {
		return new GUILineAndFillSupplementAppearance(this);
	}

	public void setLineAppearance(final ILineAppearanceRO lineAppearance) {
		getPersistentGraphicalSupplementProgressBarGraphic().getAppearance().setLineAppearance(lineAppearance);
	}

	public ILineAppearanceRO getLineAppearanceRO() {
		return getPersistentGraphicalSupplementProgressBarGraphic().getAppearance().getLineAppearanceRO();
	}

	public void setFillAppearance(final IFillAppearanceRO fillAppearance) {
		getPersistentGraphicalSupplementProgressBarGraphic().getAppearance().setFillAppearance(fillAppearance);
	}

	public IFillAppearanceRO getFillAppearanceRO() {
		return getPersistentGraphicalSupplementProgressBarGraphic().getAppearance().getFillAppearanceRO();
	}

	/**
	 * Precondition: the data array has at least one element, and element 0 is a progress-bar
	 * record. Otherwise the array access or the cast throws at run time.
	 */
	private EOGraphicalSupplementGUIProgressBarGraphic getPersistentGraphicalSupplementProgressBarGraphic() {
		return (EOGraphicalSupplementGUIProgressBarGraphic) getDatas()[0];
	}

	/**
	 * A null argument fails the instanceof test, as does any appearance without line and fill.
	 * Either way the stored appearance stays unchanged and no error is raised.
	 */
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		if (!(appearance instanceof IGUIAppearanceWithLineAndFillAppearanceRO)) {
			return;
		}
		final IGUIAppearanceWithLineAndFillAppearanceRO symbolAppearance = (IGUIAppearanceWithLineAndFillAppearanceRO) appearance;
		// The line is set before the fill. Each setter receives a new LineAppearance or
		// FillAppearance built from the source, not the object the source returned.
		setLineAppearance(new LineAppearance(symbolAppearance.getLineAppearanceRO()));
		setFillAppearance(new FillAppearance(symbolAppearance.getFillAppearanceRO()));
	}

}
