/*
 * Toolbar toggle for the shared edge-bending flag. Its checked state mirrors
 * ActionParameterStorage, and it is enabled only while the active part adapts to a PlanEditor that
 * is in editor working mode. It listens to three sources: the storage for flag changes, the part
 * service for activation, and the current editor for mode changes. Each of these events ends in
 * updateButtonState. setPart detaches from the previous editor before attaching to a new one, so
 * at most one editor holds this listener at a time. dispose unregisters from all three sources.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.ActionParameterStorage;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.IActionParameterListener;
import com.velrevia.planagent.planeditor.IModeChangedListener;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planmodel.actions.ActionParameters;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.gef.Disposable;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;

public class UIBendingSwitcherToolbarAction extends Action implements Disposable, IActionParameterListener, IModeChangedListener {

	/**
	 * Shares its ID with the menu variant of the toggle.
	 */
	private static final String id= "de.plans.fmca.planagent.planeditor.actions.bendingswitcheraction"; //$NON-NLS-1$
	private final IPartService partService;
	private IPartListener partListener = null;
	/**
	 * The editor this action is registered with as a mode listener; it is null while no plan
	 * editor part is active, which keeps the button disabled.
	 */
	private PlanEditor currentPlanEditor = null;

	public UIBendingSwitcherToolbarAction(IPartService partService) {
		this.partService = partService;
		setId(id);
		setText(Messages.getString("UIBendingSwitcherAction.edgeBending")); //$NON-NLS-1$
		setImageDescriptor(ResourceLoader.getImageDescriptor("bending.gif", FMCAPlanEditorPlugin.getDefault())); //$NON-NLS-1$
		setAccelerator(SWT.MOD1 | 'R');
		ActionParameterStorage.getInstance().addParameterListener(this);

		// Sets the initial state before any part activation: the checked state comes from storage,
		// and the button is disabled because no editor is known yet.
		updateButtonState();
		partListener= new IPartListener() {

			@Override
			public void partActivated(IWorkbenchPart part) {
				setPart(part);
			}

			@Override
			public void partBroughtToTop(IWorkbenchPart part) {
				// NOTHING TODO
			}

			@Override
			public void partClosed(IWorkbenchPart part) {
				// NOTHING TODO
			}

			@Override
			public void partDeactivated(IWorkbenchPart part) {
				// Deactivation detaches from the editor, so the button stays disabled until a part
				// is activated again.
				setPart(null);
			}

			@Override
			public void partOpened(IWorkbenchPart part) {
				// NOTHING TODO
			}};

		partService.addPartListener(partListener);
	}

	private void setPart(IWorkbenchPart part) {
		// Detaches first so that no mode listener is left registered on an editor that is no
		// longer current.
		if(currentPlanEditor != null){
			currentPlanEditor.removeModeChangeListener(this);
			currentPlanEditor = null;
		}

		// Editors that do not adapt to PlanEditor give null here, and the button is then disabled.
		if (part != null && part instanceof IEditorPart) {
			IEditorPart editorPart = (IEditorPart)part;

			Object planEditorObject = editorPart.getAdapter(PlanEditor.class);
			PlanEditor planEditor = (PlanEditor)planEditorObject;

			if(planEditor != null){
				currentPlanEditor = planEditor;
				currentPlanEditor.addModeChangeListener(this);
			}
		}
		updateButtonState();
	}

	private void updateButtonState() {
		boolean isActive = ActionParameterStorage.getInstance().isBendingActive();
		boolean isEnbled = false;
		if(currentPlanEditor!=null){
			// working mode 1 is the edit mode
			isEnbled = currentPlanEditor.getWorkingMode()==IPlanEditorExtension.WORKINGMODE_EDITOR;
		}
		// In any non-editor working mode the checked state is still shown, but the button cannot
		// be clicked.
		setChecked(isActive);
		setEnabled(isEnbled);
		// The tooltip names what a click would do, so an active flag offers "disable".
		if (isActive) {
			setToolTipText(Messages.getString("UIBendingSwitcherAction.disableEdgeBending")); //$NON-NLS-1$
		}else{
			setToolTipText(Messages.getString("UIBendingSwitcherAction.EnableEdgeBending")); //$NON-NLS-1$
		}
	}

	@Override
	public void run() {
		// The button's checked state and tooltip are refreshed through actionParameterChanged when
		// the storage reports the new value.
		ActionParameterStorage.getInstance().setIsBendingActive(!ActionParameterStorage.getInstance().isBendingActive());
	}

	@Override
	public void dispose() {
		ActionParameterStorage.getInstance().removeParameterListener(this);
		// Passing null removes the mode listener from the current editor and clears it.
		this.setPart(null);
		if(partListener != null){
			this.partService.removePartListener(partListener);
			partListener = null;
		}
	}

	@Override
	public void actionParameterChanged(@SuppressWarnings("unused") ActionParameters actionParameter) {
		updateButtonState();
	}

	@Override
	public void modeChanged(@SuppressWarnings("unused") int newMode) {
		updateButtonState();
	}
}
