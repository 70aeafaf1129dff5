/*
 * Opens the SVG export dialog for a plan editor. The viewer, internal settings, SVG settings and
 * plan are resolved once from the editor's adapters in the constructor. run shows the dialog only
 * when all four were found, parented to the viewer control's shell and given the plan editor's
 * content.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planeditor.dialogs.InternalDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.SaveAsSVGDialog;
import com.velrevia.planagent.planeditor.dialogs.SaveAsSVGDialogSettings;
import com.velrevia.planagent.planmodel.implementation.PMPlan;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;

public class UISaveAsSVGAction extends Action {

	private GraphicalViewer viewer;
	private PMPlan plan;
	private SaveAsSVGDialogSettings settings;
	private InternalDialogSettings internalSettings;
	private final IEditorPart editor;



	public UISaveAsSVGAction(IEditorPart part) {
		editor = part;
		// A missing adapter leaves its field null; run then returns without opening anything.
		if (part.getAdapter(GraphicalViewer.class) != null) viewer = part.getAdapter(GraphicalViewer.class);
		if (part.getAdapter(InternalDialogSettings.class) != null) internalSettings = part.getAdapter(InternalDialogSettings.class);
		if (part.getAdapter(SaveAsSVGDialogSettings.class) != null) settings = part.getAdapter(SaveAsSVGDialogSettings.class);
		if (part.getAdapter(PMPlan.class) != null) plan = part.getAdapter(PMPlan.class);
	}

	public void run() {
		if (viewer != null && settings != null && internalSettings!=null && plan != null) {
			PlanEditor planEditor = editor.getAdapter(PlanEditor.class);
			SaveAsSVGDialog dialog = new SaveAsSVGDialog(viewer.getControl().getShell(), this.internalSettings, this.settings, planEditor.getContent());
			// The dialog's return code is not used, so confirming and cancelling end run the same
			// way.
			@SuppressWarnings("unused")
			int result = dialog.open();
		}
	}
}
