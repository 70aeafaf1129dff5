/*
 * Specialises the metafile export dialog for WMF by supplying the "wmf" extension, help context,
 * title, message, failure message key and a WMF device driver; the base dialog does the rest.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.graphics.devicedrivers.DeviceDriverWMF;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriverMetafile;
import com.velrevia.planagent.planeditor.IHelpContextIDs;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import org.eclipse.swt.widgets.Shell;

public class SaveAsWMFDialog extends SaveAsMetafileDialog {

	private static final String TITLE = Messages.getString("SaveAsWMFDialog.Image_setup"); //$NON-NLS-1$
	private static final String MESSAGE = Messages.getString("SaveAsWMFDialog.Configure_the_settings_for_the_target_image"); //$NON-NLS-1$

	public SaveAsWMFDialog(Shell parent, InternalDialogSettings internalSettings, SaveAsMetafileDialogSettings settings, IEditorContent editorContent) {
		super(parent, internalSettings, settings, editorContent);
	}

	protected String getHelpContextID() {
		return IHelpContextIDs.EDITOR_WMFEXPORTDIALOG;
	}

	protected String getFileExtension() {
		return "wmf";
	}

	/**
	 * Returns a message key rather than resolved text, unlike getStdMessage and getTitle, which
	 * return strings already looked up.
	 */
	protected String getPrintFailureMessageID(){
		return "SaveAsWMFDialog.Print_Failure_Text"; //$NON-NLS-1$
	}
	
	protected String getStdMessage() {
		return MESSAGE;
	}

	protected String getTitle() {
		return TITLE;
	}
	
	/**
	 * Each call returns a new driver instance.
	 */
	protected IDeviceDriverMetafile createDeviceDriver(){
		return new DeviceDriverWMF();
	}	
}
