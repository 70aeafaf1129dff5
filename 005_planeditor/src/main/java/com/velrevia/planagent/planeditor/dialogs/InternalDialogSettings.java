/*
 * Holds the show-preview flag of a dialog, with a copy constructor and copyFrom to duplicate it.
 * DialogSettingsStorage creates it with the value false.
 */
package com.velrevia.planagent.planeditor.dialogs;

public class InternalDialogSettings {
	
	public InternalDialogSettings(final InternalDialogSettings copyFrom) {
		copyFrom(copyFrom);
	}
	
	public void copyFrom(final InternalDialogSettings copyFrom ) {
		this.showPreview = copyFrom.showPreview;
	}
	
	public InternalDialogSettings(final boolean preview) {
		this.showPreview = preview;
	}
	
	public static final boolean DEFAULT_PREVIEW = false;
	
	private boolean showPreview;
	
	public boolean getShowPreview() {
		return this.showPreview;
	}
	
	public void setShowPreview(final boolean show) {
		this.showPreview = show;
	}
}
