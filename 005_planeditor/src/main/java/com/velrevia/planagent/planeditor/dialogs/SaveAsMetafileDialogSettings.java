/*
 * Stores the settings for metafile export, adding the image's page rectangle in millimetres to the
 * inherited save settings. Concrete subclasses implement getCopy, which the dialog uses for its
 * working copy.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.geometry.Rectangle;

public abstract class SaveAsMetafileDialogSettings extends AbstractSaveAsDialogSettings {

	/**
	 * Zero-sized until set; the dialog recomputes it from the content in updateSettings.
	 */
	private Rectangle	dimension = new Rectangle(0,0, 0, 0);


	public SaveAsMetafileDialogSettings(SaveAsMetafileDialogSettings copyFrom) {
		super();
		this.copyFrom(copyFrom);
	}

	public SaveAsMetafileDialogSettings() {
		super();
		
	}

	public void copyFrom(SaveAsMetafileDialogSettings copyFrom) {
		super.copyFrom(copyFrom);
	}

	public void setDimension(Rectangle dimension) {
		this.dimension = dimension;
	}

	public Rectangle getDimension() {
		return dimension;
	}


	protected abstract SaveAsMetafileDialogSettings getCopy();
}
