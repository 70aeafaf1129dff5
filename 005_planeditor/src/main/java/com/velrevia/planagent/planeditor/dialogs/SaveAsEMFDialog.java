/*
 * Specialises the metafile export dialog for EMF output by supplying its help context, the emf
 * file extension, title and message texts, a failure message key and an EMF device driver; the
 * inherited dialog does the rest.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.graphics.devicedrivers.DeviceDriverEMF;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriverMetafile;
import com.velrevia.planagent.planeditor.IHelpContextIDs;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import org.eclipse.swt.widgets.Shell;

public class SaveAsEMFDialog extends SaveAsMetafileDialog {

	private static final String TITLE = Messages.getString("SaveAsEMFDialog.Image_setup");  //$NON-NLS-1$
	private static final String MESSAGE = Messages.getString("SaveAsEMFDialog.Configure_the_settings_for_the_target_image");  //$NON-NLS-1$


	public SaveAsEMFDialog(Shell parent, InternalDialogSettings internalSettings, SaveAsMetafileDialogSettings settings, IEditorContent editorContent) {
		super(parent, internalSettings, settings, editorContent);
	}

	/**
	 * @see com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialog#getHelpContextID()
	 */
	protected String getHelpContextID() {
		return IHelpContextIDs.EDITOR_EMFEXPORTDIALOG;
	}

	/**
	 * @see com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialog#getFileExtension()
	 */
	protected String getFileExtension() {
		// Extension is given without a leading dot.
		return "emf"; //$NON-NLS-1$
	}

	/**
	 * @see com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialog#getPrintFailureMessageID()
	 */
	protected String getPrintFailureMessageID() {
		// Returns the message key rather than translated text, unlike getTitle and getStdMessage,
		// whose strings are already looked up through Messages.
		return "SaveAsEMFDialog.Print_Failure_Text"; //$NON-NLS-1$
	}

	/**
	 * @see com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialog#getStdMessage()
	 */
	protected String getStdMessage() {
		return MESSAGE;
	}

	/**
	 * @see com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialog#getTitle()
	 */
	protected String getTitle() {
		return TITLE;
	}

	/**
	 * @see com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialog#createDeviceDriver()
	 */
	protected IDeviceDriverMetafile createDeviceDriver() {
		// A new driver is created on every call rather than reused.
		return new DeviceDriverEMF();
	}

}
