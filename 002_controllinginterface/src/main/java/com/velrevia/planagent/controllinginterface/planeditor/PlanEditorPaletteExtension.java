/*
 * Base for palette section contributions for one plan type: subclasses fill the given section in
 * createPaletteItems, while type id and title stay fixed.
 */
package com.velrevia.planagent.controllinginterface.planeditor;

public abstract class PlanEditorPaletteExtension {

	private final String planTypeID;
	private final String title;

	public PlanEditorPaletteExtension(String planTypeID, String title) {
		this.planTypeID = planTypeID;
		this.title = title;
	}

	public final String getPlanTypeID() {
		return this.planTypeID;
	}

	public final String getSectionTitle() {
		return this.title;
	}
	
	public abstract void createPaletteItems(IPaletteSection paletteSection);

}
