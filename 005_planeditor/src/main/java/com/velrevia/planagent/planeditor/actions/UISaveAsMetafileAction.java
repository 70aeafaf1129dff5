/*
 * Base class for metafile export actions. The constructor collects the graphical viewer, internal
 * dialog settings, format-specific settings and plan from the editor's adapters. run opens the
 * dialog made by the subclass only when all four were found, with the viewer control's shell as
 * parent and the plan editor's content as input. Subclasses choose the dialog and the settings
 * class.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planeditor.dialogs.InternalDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialog;
import com.velrevia.planagent.planeditor.dialogs.SaveAsMetafileDialogSettings;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planview.viewcreator.IEditorContent;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

public abstract class UISaveAsMetafileAction extends Action {

	private GraphicalViewer viewer;
	private PMPlan plan;
	private SaveAsMetafileDialogSettings settings;
	private InternalDialogSettings internalSettings;
	private final IEditorPart editor;


	abstract protected SaveAsMetafileDialog createDialog(Shell parent, InternalDialogSettings internalSettings, SaveAsMetafileDialogSettings settings, IEditorContent editorContent);

	public UISaveAsMetafileAction(IEditorPart part) {
		editor = part;
		// Each adapter is looked up twice, once for the check and once for the value; a missing
		// adapter leaves its field null, and run then does nothing.
		if (part.getAdapter(GraphicalViewer.class) != null) viewer = part.getAdapter(GraphicalViewer.class);
		if (part.getAdapter(InternalDialogSettings.class) != null) internalSettings = part.getAdapter(InternalDialogSettings.class);
		// getSettingsClass is an overridden method called during construction, so an override must
		// not read fields of its own subclass.
		if (part.getAdapter(getSettingsClass()) != null) settings = (SaveAsMetafileDialogSettings) part.getAdapter(getSettingsClass());
		if (part.getAdapter(PMPlan.class) != null) plan = part.getAdapter(PMPlan.class);
		
	}

	protected abstract Class<? extends SaveAsMetafileDialogSettings> getSettingsClass();

	public void run() {
		if (viewer != null && settings != null && internalSettings!=null && plan != null) {
			PlanEditor planEditor = editor.getAdapter(PlanEditor.class);
			SaveAsMetafileDialog dialog = createDialog(viewer.getControl().getShell(), this.internalSettings, this.settings, planEditor.getContent());
			// The return code from open is discarded, so run ends the same way whether the dialog
			// was confirmed or cancelled.
			@SuppressWarnings("unused")
			int result = dialog.open();

		}
	}

}
