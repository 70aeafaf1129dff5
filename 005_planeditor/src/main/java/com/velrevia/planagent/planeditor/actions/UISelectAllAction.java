/*
 * Select-all action under the standard select-all id, and it is always enabled. run selects the
 * children of the viewer's contents part and then hands the site's current selection back to the
 * site's selection provider.
 */
package com.velrevia.planagent.planeditor.actions;

import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

public class UISelectAllAction extends AbstractUIAction {

	protected UISelectAllAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
		assert workbenchPart != null : "WorkbenchPart is null"; //$NON-NLS-1$
		
		// init runs from the constructor, so the id is set as soon as the action exists.
		init();
	}

	@Override
	protected boolean calculateEnabled() {
		return true;
	}

	protected void init() {
		setId(ActionFactory.SELECT_ALL.getId());
	}

	public void run() {
		GraphicalViewer viewer = getWorkbenchPart().getAdapter(GraphicalViewer.class);
		if(viewer != null){
			// Only direct children of the contents edit part are taken, so nested parts are not
			// selected.
			List all = viewer.getContents().getRoot().getContents().getChildren();
			viewer.setSelection(new StructuredSelection(all));
			ISelection oldSelection = getWorkbenchPart().getSite().getSelectionProvider().getSelection();
			getWorkbenchPart().getSite().getSelectionProvider().setSelection(oldSelection);
		}
	}
}
