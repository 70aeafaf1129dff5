/*
 * Clears the graphical viewer's selection on Escape, and stays enabled only when something other
 * than the viewer's contents is selected and the active GenericTool has no input processor
 * running. The workbench part supplies the viewer and the edit domain through getAdapter. The
 * action listens to viewer selection, to tool switches in the edit domain and to state changes of
 * the current GenericTool. Each setter detaches from the old source before attaching to the new
 * one, and every event ends in updateEnabled.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.PlanEditorEditDomain;
import com.velrevia.planagent.planeditor.tools.GenericTool;
import com.velrevia.planagent.planeditor.tools.IInputProcessor;
import com.velrevia.planagent.planeditor.tools.IToolChangedListener;
import com.velrevia.planagent.planeditor.tools.IToolStateChangedListener;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Tool;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchPart;

public class UIDeselectAllAction extends AbstractUIAction implements
		ISelectionChangedListener, IToolChangedListener,
		IToolStateChangedListener {

	private static final String ID = "de.plans.fmca.planagent.planeditor.actions.deselectall";

	private PlanEditorEditDomain editDomain;
	private GenericTool genericTool;

	private GraphicalViewer viewer;

	public UIDeselectAllAction(IWorkbenchPart part) {
		super(part);

		// Calls the override below so the viewer, edit-domain and tool listeners are attached for
		// this part.
		setWorkbenchPart(part);
	}

	@Override
	protected void setWorkbenchPart(IWorkbenchPart part) {

		// A missing or mistyped adapter yields null here, and a null viewer keeps calculateEnabled
		// false.
		GraphicalViewer newViewer = null;
		if (part != null) {
			Object viewerObject = part.getAdapter(GraphicalViewer.class);
			if ((viewerObject != null)
					&& (viewerObject instanceof GraphicalViewer)) {
				newViewer = (GraphicalViewer) viewerObject;
			}
		}
		setViewer(newViewer);

		PlanEditorEditDomain newEditDomain = null;
		if (part != null) {
			Object newEditDomainObject = part
					.getAdapter(PlanEditorEditDomain.class);
			if ((newEditDomainObject != null)
					&& (newEditDomainObject instanceof PlanEditorEditDomain)) {
				newEditDomain = (PlanEditorEditDomain) newEditDomainObject;
			}
		}
		setEditDomain(newEditDomain);

		super.setWorkbenchPart(part);
	}

	private void setViewer(GraphicalViewer viewer) {
		if (this.viewer != null) {
			this.viewer.removeSelectionChangedListener(this);
			this.viewer = null;
		}

		if (viewer != null) {
			this.viewer = viewer;
			this.viewer.addSelectionChangedListener(this);
		}

		updateEnabled();
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		updateEnabled();
	}


	private void setEditDomain(PlanEditorEditDomain editDomain) {
		// Detaching from the old domain's tool first stops the previous GenericTool from calling
		// back into this action after the domain changes.
		setGenericTool(null);

		if (this.editDomain != null) {
			this.editDomain.removeToolChangedListener(this);
			this.editDomain = null;
		}

		if (editDomain != null) {
			this.editDomain = editDomain;
			this.editDomain.addToolChangedListener(this);

			// Called directly so the tool already active in the new domain is picked up without
			// waiting for a change event.
			toolChanged(editDomain.getActiveTool());
		} else {
			toolChanged(null);
		}
	}

	@Override
	public void toolChanged(Tool activeTool) {
		GenericTool activeGenericTool = null;
		if ((activeTool != null) && (activeTool instanceof GenericTool)) {
			activeGenericTool = (GenericTool) activeTool;
		}
		setGenericTool(activeGenericTool);
	}

	private void setGenericTool(GenericTool genericTool) {
		if (this.genericTool != null) {
			this.genericTool.removeToolStateChangedListener(this);
			this.genericTool = null;
		}

		if (genericTool != null) {
			this.genericTool = genericTool;
			this.genericTool.addToolStateChangedListener(this);

			// Reads the new tool's current input processor right away, which recomputes the
			// enabled state.
			toolStateChanged(this.genericTool.getActiveInputProcessor());
		} else {
			toolStateChanged(null);
		}
	}

	@Override
	public void toolStateChanged(IInputProcessor inputProcessor) {
		updateEnabled();
	}

	private void updateEnabled() {
		setEnabled(calculateEnabled());
	}

	@Override
	protected boolean calculateEnabled() {
		boolean enabled = false;

		if (viewer != null) {
			ISelection selection = viewer.getSelection();

			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;

				// A single selected element counts only if it is not the viewer's contents object;
				// selecting only the contents disables the action, while any two elements enable
				// it.
				if (structuredSelection.size() == 1) {
					enabled = structuredSelection.getFirstElement() != viewer
							.getContents();
				} else if (structuredSelection.size() > 1) {
					enabled = true;
				}
			}
		}

		if (genericTool != null) {
			// An active input processor in the GenericTool forces the result to false, whatever
			// the selection.
			enabled &= genericTool.getActiveInputProcessor() == null;
		}

		return enabled;
	}

	// ---------- action --------------------------------------------------------

	@Override
	protected void init() {
		setId(ID);
		setText(Messages.getString("UIDeselectAllAction.DeselectAll"));
		// setEnabled(true) is only a starting value; updateEnabled overwrites it on each viewer,
		// tool or selection event.
		setAccelerator(SWT.ESC);
		setEnabled(true);
	}

	@Override
	public void run() {
		if (viewer != null) {
			// An empty StructuredSelection clears the selection.
			viewer.setSelection(new StructuredSelection());
		}
	}
}
