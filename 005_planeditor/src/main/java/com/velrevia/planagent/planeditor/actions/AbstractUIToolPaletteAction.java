/*
 * Palette button for one GEF tool. A part listener follows the active editor's
 * PlanEditorEditDomain, and the action listens for tool changes on that domain. Its checked state
 * mirrors whether the domain's active tool is an instance of getToolClass, and running it switches
 * between that tool and the domain's default tool.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.PlanEditorEditDomain;
import com.velrevia.planagent.planeditor.tools.IToolChangedListener;

import org.eclipse.gef.Tool;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractUIToolPaletteAction extends AbstractUIAction implements IToolChangedListener {

	private PlanEditorEditDomain activeEditDomain;
	private IPartListener partListener;
	private final IPartService partService;
	private final String id;

	public AbstractUIToolPaletteAction(IPartService service, String id) {
		// The part service is cast to IWorkbenchPage, so the caller must pass a page.
		super(((IWorkbenchPage) service).getActiveEditor());

		assert id != null;
		partService = service;
		this.id = id;

		partListener = new IPartListener() {

			IEditorPart lastActiveEditor = null;

			public void partActivated(IWorkbenchPart part) {
				if (part instanceof IEditorPart) {
					lastActiveEditor = (IEditorPart) part;

					if (lastActiveEditor.getAdapter(PlanEditorEditDomain.class) != null) {
						setEditDomain(lastActiveEditor.getAdapter(PlanEditorEditDomain.class));	
					} else {
						setEditDomain(null);
					}
				}
			}

			public void partBroughtToTop(IWorkbenchPart part) {}

			public void partClosed(IWorkbenchPart part) {
				// Only closing the most recently activated editor clears the domain; closing any
				// other editor keeps it.
				if (part == lastActiveEditor) {
					setEditDomain(null);
				}
			}

			public void partDeactivated(IWorkbenchPart part) {}

			public void partOpened(IWorkbenchPart part) {}
		};

		partService.addPartListener(partListener);
		// The listener is fed the active editor at once, so the edit domain is known before the
		// first part event; a null or non-editor part fails the instanceof check and is ignored.
		partListener.partActivated(((IWorkbenchPage) service).getActiveEditor());

	}

	@Override
	protected boolean calculateEnabled() {
		// The action is always enabled; this call only brings the check mark in line with the
		// active tool.
		setButtonState();
		return true;
	}

	@Override
	protected void init() {
		setId(id);
		setButtonState();
	}

	@Override
	public void run() {
		if (activeEditDomain != null) {

			// If this tool is active and is not the default tool, the default tool is restored; if
			// it is the default tool, clicking does nothing. Otherwise this action's tool is made
			// active.
			if (getToolClass().isInstance(activeEditDomain.getActiveTool())) {
				if (activeEditDomain.getActiveTool() != activeEditDomain.getDefaultTool()) {
					activeEditDomain.setActiveTool(activeEditDomain.getDefaultTool());	// unchecks the button
					setChecked(false);
				}
			} else {
				activeEditDomain.setActiveTool(getTool());			// checks the button
				setChecked(true);
			}
		}
	}

	public Tool getDefaultTool() {
		Tool defaultTool = null;
		if (activeEditDomain != null) {
			defaultTool = activeEditDomain.getDefaultTool();
		}
		return defaultTool;
	}

	public abstract Class<? extends Tool> getToolClass();

	public abstract Tool getTool();

	private void setButtonState() {
		if (activeEditDomain != null) {
			setChecked(getToolClass().isInstance(activeEditDomain.getActiveTool()));
		} else {
			setChecked(false);
		}
	}

	private void setEditDomain(PlanEditorEditDomain newEditDomain) {
		// When the domain is the same, the listeners are not moved and no refresh runs.
		if (activeEditDomain == newEditDomain) {
			return;
		}

		if (activeEditDomain != null) {
			activeEditDomain.removeToolChangedListener(this);
		}

		activeEditDomain = newEditDomain;

		if (activeEditDomain != null) {
			activeEditDomain.addToolChangedListener(this);
		}

		refresh();
	}

	@Override
	public void toolChanged(Tool newTool) {
		setButtonState();
	}

	public void dispose() {
		if (partListener != null) {
			partService.removePartListener(partListener);
		}
		partListener = null;

	}
}
