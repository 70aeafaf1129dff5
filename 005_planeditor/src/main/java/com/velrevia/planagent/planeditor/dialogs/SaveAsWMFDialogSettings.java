/*
 * WMF variant of the metafile settings; getCopy returns a new instance of this subclass so that
 * copies keep the WMF type.
 */
package com.velrevia.planagent.planeditor.dialogs;

public class SaveAsWMFDialogSettings extends SaveAsMetafileDialogSettings {

	public SaveAsWMFDialogSettings(SaveAsWMFDialogSettings copyFrom) {
		super(copyFrom);
	}

	public SaveAsWMFDialogSettings() {
		super();
	}
	protected SaveAsWMFDialogSettings getCopy(){
		return new SaveAsWMFDialogSettings(this);
	}
	
}
