/*
 * Binds a graphical supplement of type "gui.window.graphicsupplement" to a persistent record that
 * holds its line and fill appearance. Every appearance getter and setter reaches that record
 * through the first entry of the data array. The object therefore serves as its own read-write and
 * read-only appearance view. setAppearanceFrom accepts only line-and-fill appearances and stores
 * new line and fill objects built from the source.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIWindowGraphicRW;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRO;
import com.velrevia.planagent.planmodel.gui.appearance.IGUIAppearanceWithLineAndFillAppearanceRW;
import com.velrevia.planagent.planmodel.gui.persistent.EOGraphicalSupplementGUIWindowGraphic;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementGUIWindowGraphic extends PMGraphicalSupplement implements IGUIAppearanceWithLineAndFillAppearanceRW, IPMGraphicalSupplementGUIWindowGraphicRW{
	
	/**
	 * Type key passed to setType by the constructor that builds a new record.
	 */
	public static final String XML_TYPE = "gui.window.graphicsupplement";
	
	public PMGraphicalSupplementGUIWindowGraphic(PlanModelMgr planModelMgr) {
		super(planModelMgr);	
		setType(XML_TYPE);
		
		// A one-element array is enough, but it must be present, because
		// getPersistentGraphicalSupplementWindowGraphic reads index 0 and casts it to the
		// window-graphic record.
		EOData [] data = new EOData[1];
		data[0] = new EOGraphicalSupplementGUIWindowGraphic();
		setDatas(data);
	}

	/**
	 * Wraps an existing persistent supplement. Unlike the other constructor, it neither sets the
	 * type nor installs a data array, leaving both to the superclass and the given record.
	 */
	public PMGraphicalSupplementGUIWindowGraphic(PlanModelMgr planModelMgr, EOGraphicalSupplement eo) {
		super(planModelMgr, eo);	
	}

	/**
	 * Returns this object, since the class implements the read-write appearance interface itself;
	 * setters called through it write straight into the persistent record.
	 */
	public final IGUIAppearanceWithLineAndFillAppearanceRW getAppearance() {
		return this;
	}
	
	public final IGUIAppearanceWithLineAndFillAppearanceRO getAppearanceRO() {
		return this;
	}
	
	/**
	 * Wraps this supplement in a new GUILineAndFillSupplementAppearance instead of returning this,
	 * so the caller gets a separate appearance object.
	 */
	public IAppearanceRO getAppearanceAsCopy() {
		return new GUILineAndFillSupplementAppearance(this);
	}

	public void setLineAppearance(ILineAppearanceRO lineAppearance) {
		getPersistentGraphicalSupplementWindowGraphic().getAppearance().setLineAppearance(lineAppearance);
	}

	public ILineAppearanceRO getLineAppearanceRO() {
		return getPersistentGraphicalSupplementWindowGraphic().getAppearance().getLineAppearanceRO();
	}

	public void setFillAppearance(IFillAppearanceRO fillAppearance) {
		getPersistentGraphicalSupplementWindowGraphic().getAppearance().setFillAppearance(fillAppearance);
	}
	
	public IFillAppearanceRO getFillAppearanceRO() {
		return getPersistentGraphicalSupplementWindowGraphic().getAppearance().getFillAppearanceRO();
	}	
	
	/**
	 * Throws ClassCastException if the first data entry is not the window-graphic record, and
	 * fails on an empty data array.
	 */
	private EOGraphicalSupplementGUIWindowGraphic getPersistentGraphicalSupplementWindowGraphic(){
		return (EOGraphicalSupplementGUIWindowGraphic) getDatas()[0];
	}

	public void setAppearanceFrom(IAppearanceRO appearance) {
		
		// An appearance without line and fill parts is ignored without error; null also lands
		// here, because instanceof is false for null.
		if (!(appearance instanceof IGUIAppearanceWithLineAndFillAppearanceRO)) {
			return;
		}
		IGUIAppearanceWithLineAndFillAppearanceRO symbolAppearance = (IGUIAppearanceWithLineAndFillAppearanceRO) appearance;

		// Line is set before fill. Each part is passed through a new LineAppearance or
		// FillAppearance, so the stored objects are not the source's own instances.
		setLineAppearance(new LineAppearance(symbolAppearance.getLineAppearanceRO()));
		setFillAppearance(new FillAppearance(symbolAppearance.getFillAppearanceRO()));
	}

}
