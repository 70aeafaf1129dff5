/*
 * Settings base for save-as dialogs, adding the target file to the preview options. Its default
 * constructor sets up one page, fitted both horizontally and vertically and centered, with insets
 * of 5 on each side.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;

import java.io.File;

public abstract class AbstractSaveAsDialogSettings extends AbstractPreviewDialogSettings {
	
	private static final double DEFAULT_INSETS = 5;

	public AbstractSaveAsDialogSettings(final AbstractSaveAsDialogSettings copyFrom) {
		copyFrom(copyFrom);
	}
	
	/**
	 * An overload, not an override, because the parameter type differs; it runs the superclass
	 * copy first and then copies the file.
	 */
	public void copyFrom(final AbstractSaveAsDialogSettings copyFrom ) {
		super.copyFrom(copyFrom);
		
		this.file = copyFrom.file;
	}
	
	public AbstractSaveAsDialogSettings() {
		
		setPageSetup(AbstractPreviewDialogSettings.createDefaultPrintingHints(
				new Insets(AbstractSaveAsDialogSettings.DEFAULT_INSETS, AbstractSaveAsDialogSettings.DEFAULT_INSETS, AbstractSaveAsDialogSettings.DEFAULT_INSETS, AbstractSaveAsDialogSettings.DEFAULT_INSETS))
		);
		// The file starts unset, and AbstractSaveAsDialog then offers no previous path.
		setFile(null);
		
		this.getPageSetup().setPageCountX(1);
		this.getPageSetup().setPageCountY(1);
		this.getPageSetup().setFitHorizontally(true);
		this.getPageSetup().setFitVertically(true);
		this.getPageSetup().setAlignment(new Alignment(2, 16));
	}
	
	private File file;
	
	public File getFile() {
		return this.file;
	}
	
	public void setFile(final File file) {
		this.file = file;
	}
	
}
