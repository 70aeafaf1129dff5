/*
 * Metafile export action for EMF: it gives the shared save-as-metafile flow of its base class the
 * EMF dialog and the EMF settings class.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.dialogs.InternalDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsEMFDialog;
import com.velrevia.planagent.planeditor.dialogs.SaveAsEMFDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialog;
import com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialogSettings;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

public class UISaveAsEMFAction extends UISaveAsMetafileAction {

	public UISaveAsEMFAction(IEditorPart part) {
		super(part);
	}
	
	@Override
	protected SaveAsMetafileDialog createDialog(Shell parent,
												InternalDialogSettings internalSettings,
												SaveAsMetafileDialogSettings settings, 
												IEditorContent editorContent) {
		// Called from the base run only after the viewer, both settings objects and the plan were
		// found; the settings arrive typed as the base settings class.
		return new SaveAsEMFDialog(parent, internalSettings, settings, editorContent);
	}

	@Override
	protected Class<? extends SaveAsMetafileDialogSettings> getSettingsClass() {
		// The base constructor calls this to look up the settings adapter on the editor, before
		// this class's own fields are initialised.
		return SaveAsEMFDialogSettings.class;
	}
}
