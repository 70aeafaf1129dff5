/*
 * EMF export settings that add no fields; getCopy keeps copies of this subclass type.
 */
package com.velrevia.planagent.planeditor.dialogs;

public class SaveAsEMFDialogSettings extends SaveAsMetafileDialogSettings {


	public SaveAsEMFDialogSettings(SaveAsEMFDialogSettings copyFrom) {
		super(copyFrom);
	}

	public SaveAsEMFDialogSettings() {
		super();
	}

	protected SaveAsEMFDialogSettings getCopy() {
		return new SaveAsEMFDialogSettings(this);
	}
}
