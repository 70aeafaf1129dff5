/*
 * Toolbar toggle for syntax checking that follows the active part. A part listener added in the
 * constructor passes each activated part to setPart and passes null on deactivation. setPart
 * detaches from the previous plan editor, attaches mode and syntax-problem listeners to the new
 * one, and refreshes the button. The checked state mirrors the check manager's flag, the button is
 * enabled only in editor working mode, and dispose detaches every listener this action holds.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.IModeChangedListener;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planeditor.check.ICheckMgr;
import com.velrevia.planagent.planeditor.check.ISyntaxProblemListener;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import de.plans.lib.eclipse.ResourceLoader;

import java.util.Collection;

import org.eclipse.gef.Disposable;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;

public class UISyntaxCheckSwitcherToolbarAction extends Action implements Disposable, ISyntaxProblemListener, IModeChangedListener {

	private static final String	id= "de.plans.fmca.planagent.planeditor.actions.syntaxcheckswitcheraction";
	/**
	 * Kept so that dispose removes the part listener from the same service it was added to.
	 */
	private final IPartService partService;
	private IPartListener partListener = null;
	/**
	 * The plan editor whose listeners include this action; null while no plan editor part is
	 * active.
	 */
	private PlanEditor currentPlanEditor = null;

	public UISyntaxCheckSwitcherToolbarAction(IPartService partService) {
		this.partService = partService;
		
		setId(id);
		setText(Messages.getString("UISyntaxCheckSwitcherAction.syntaxCheck"));
		setImageDescriptor(ResourceLoader.getImageDescriptor("syntaxwarning.gif", FMCAPlanEditorPlugin.getDefault()));
		
		setAccelerator(SWT.MOD1 | 'I');

		// No editor is tracked yet, so the button starts unchecked and disabled.
		updateButtonState();
		
		partListener = new IPartListener() {
			public void partActivated(IWorkbenchPart part) {
				setPart(part);
			}

			public void partBroughtToTop(IWorkbenchPart part) {
			}

			public void partClosed(IWorkbenchPart part) {
			}

			public void partDeactivated(IWorkbenchPart part) {
				// Deactivation detaches from the editor, so the button stays disabled until
				// another plan editor part is activated.
				setPart(null);
			}

			public void partOpened(IWorkbenchPart part) {
			}};
			partService.addPartListener(partListener);
	}
	
	private void setPart(IWorkbenchPart part){
		// Old registrations are removed first, so switching parts never leaves this action
		// listening to two editors.
		if(currentPlanEditor != null){
			currentPlanEditor.removeModeChangeListener(this);
			ICheckMgr checkMgr = (ICheckMgr) currentPlanEditor.getAdapter(ICheckMgr.class);
			if(checkMgr != null){
				checkMgr.unregisterSyntaxProblemListener(this);
			}
			currentPlanEditor = null;	
		}
		
		// Parts that are not editors, or editors that do not adapt to PlanEditor, leave nothing
		// tracked; the refresh below then disables the button.
		if(part == null || (part instanceof IEditorPart)== false){
			
		}else{
			IEditorPart editorPart = (IEditorPart) part;
			Object planEditorObject = editorPart.getAdapter(PlanEditor.class);
			PlanEditor planEditor = (PlanEditor) planEditorObject;
			if(planEditor != null){
				currentPlanEditor = planEditor;
				currentPlanEditor.addModeChangeListener(this);
				ICheckMgr checkMgr = (ICheckMgr) currentPlanEditor.getAdapter(ICheckMgr.class);
				if(checkMgr != null){
					checkMgr.registerSyntaxProblemListener(this);
				}
			}
		}
		
		updateButtonState();
	}
	
	private void updateButtonState(){
		ICheckMgr checkMgr = currentPlanEditor == null ? null : (ICheckMgr) currentPlanEditor.getAdapter(ICheckMgr.class);
		
		// Without a check manager the button shows as unchecked.
		boolean isActive = checkMgr != null ? checkMgr.isSyntaxCheckEnabled() : false;
		boolean isEnbled = false;
		if(currentPlanEditor != null && checkMgr != null){
			// only enabled in working mode 1
			isEnbled = currentPlanEditor.getWorkingMode() == IPlanEditorExtension.WORKINGMODE_EDITOR; 
		}
		setChecked(isActive);
		setEnabled(isEnbled);
		// The tooltip names what a click would do: disable when checking is on, enable when it is
		// off.
		if(isActive){
			setToolTipText(Messages.getString("UISyntaxCheckSwitcherAction.disableSyntaxCheck"));
		}else{
			setToolTipText(Messages.getString("UISyntaxCheckSwitcherAction.EnableSyntaxCheck"));
		}
	}

	public void run() {
		ICheckMgr checkMgr = (ICheckMgr) currentPlanEditor.getAdapter(ICheckMgr.class);
		if(checkMgr != null) checkMgr.setSyntaxCheckEnabled(!checkMgr.isSyntaxCheckEnabled());
	}
	
	public void dispose() {
		// setPart(null) removes the mode and syntax-problem listeners before the part listener
		// itself is removed.
		setPart(null);
		if(partListener != null){
			partService.removePartListener(partListener);
			partListener = null;
		}
	}

	public void modeChanged(int newMode) {
		// Both callbacks only refresh checked state, enablement and tooltip; the new mode and the
		// problem list are not used.
		updateButtonState();
	}

	public void syntaxProblemListChanged(Collection<? extends ISyntaxProblem> allSyntaxProblems) {
		updateButtonState();
	}



}
