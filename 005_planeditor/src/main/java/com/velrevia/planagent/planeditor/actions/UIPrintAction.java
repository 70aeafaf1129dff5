/*
 * Prints the plan shown in the editor. calculateEnabled looks up the viewer, the plan and two
 * dialog settings objects through the workbench part's getAdapter and caches them in fields, and
 * run works from those cached values. If no printer has been chosen yet, the SWT printer dialog is
 * shown first. The editor's own print dialog is then opened with the settings and the editor
 * content.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planeditor.dialogs.InternalDialogSettings;
import com.velrevia.planagent.planeditor.dialogs.PrintDialogSettings;
import com.velrevia.planagent.planmodel.implementation.PMPlan;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

public class UIPrintAction extends AbstractUIAction {
	private GraphicalViewer viewer;

	private PMPlan plan;

	private PrintDialogSettings settings;
	private InternalDialogSettings internalSettings;

	protected UIPrintAction(IWorkbenchPart part) {
		super(part);
		assert (part != null) : "WorkbenchPart is null";
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		// Each field is replaced only when getAdapter returns non-null, so a null result keeps the
		// value cached by an earlier call.
		if (getWorkbenchPart().getAdapter(
				GraphicalViewer.class) != null) {
			viewer = getWorkbenchPart().getAdapter(
					GraphicalViewer.class);
		}

		if (getWorkbenchPart().getAdapter(
				InternalDialogSettings.class) != null) {
			internalSettings = getWorkbenchPart()
					.getAdapter(InternalDialogSettings.class);
		}

		if (getWorkbenchPart().getAdapter(
				PrintDialogSettings.class) != null) {
			settings = getWorkbenchPart().getAdapter(
					PrintDialogSettings.class);
		}

		if (getWorkbenchPart().getAdapter(PMPlan.class) != null) {
			plan = getWorkbenchPart().getAdapter(PMPlan.class);
		}

		if ((viewer != null) && (settings != null) && (internalSettings != null)
				&& (plan != null))
			toReturn = true;

		return toReturn;
	}

	@Override
	protected void init() {
		setEnabled(true);
		setId(ActionFactory.PRINT.getId());
	}

	@Override
	public void run() {
		// run reads only the fields cached by calculateEnabled, so it does nothing until
		// enablement has been computed with all four values present.
		if ((viewer != null) && (settings != null) && (internalSettings != null)
				&& (plan != null)) {

			if (settings.getPrinterData() == null) {

				PrintDialog pd = new PrintDialog(getShell());
				PrinterData pData = pd.open();
				// A cancelled printer dialog returns null and stores no printer data, so the check
				// below skips the print dialog.
				if (pData != null) {
					settings.setPrinterData(pData);
				}
			}

			if (settings.getPrinterData() != null) {
				PlanEditor planEditor = super
						.getWorkbenchPart().getAdapter(PlanEditor.class);
				com.velrevia.planagent.planeditor.dialogs.PrintDialog dialog = 
						new com.velrevia.planagent.planeditor.dialogs.PrintDialog(
								viewer.getControl().getShell(), internalSettings,
								settings, planEditor.getContent());
				dialog.open();
			}
		}

	}

}
