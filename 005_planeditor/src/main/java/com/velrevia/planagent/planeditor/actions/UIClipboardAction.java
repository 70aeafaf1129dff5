/*
 * Provides one workbench action for cut, copy and paste of plan elements, with the mode fixed by
 * an integer at construction. The mode picks the action id, the shared toolbar icons, when the
 * action is enabled and visible, and what run does. run gets the clipboard by adapting the
 * workbench part and passes it the current selection. Copying with nothing selected instead puts
 * an EMF picture of the editor on the clipboard through UICopyAsEMFAction. Cut and paste are
 * disabled in projector working mode, while copy stays available.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.PlanEditor;
import com.velrevia.planagent.planeditor.PlanEditorFacade;
import com.velrevia.planagent.planeditor.edit.IClipboard;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

public class UIClipboardAction extends AbstractUIPlanElementAction {
	
	/**
	 * One of CUT, COPY or PASTE; any other value leaves the action with no id or icon, never
	 * enabled, and run then only switches the cursor.
	 */
	private final int clipboardMode;

	public static final int CUT = 1;
	public static final int COPY = 2;
	public static final int PASTE = 3;
	
	private final String message;
	
	protected UIClipboardAction(IWorkbenchPart workbenchPart, int clipboardMode) {
		super(workbenchPart);
		
		assert workbenchPart != null : "WorkbenchPart is null";
		
		// Must be assigned before init(), because init picks the action id from this mode.
		this.clipboardMode = clipboardMode;

		init();		
		ISharedImages sharedImages = getWorkbenchPart().getSite().getWorkbenchWindow().getWorkbench().getSharedImages();

		if (this.clipboardMode == CUT){
			setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
			setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_CUT_DISABLED));
		} else if (this.clipboardMode == COPY){
			setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
			setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
		} else if (this.clipboardMode == PASTE){
			setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
			setDisabledImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
		}
		
		
		this.message = this.getText();

	}
	
	/**
	 * CUT needs a non-empty selection and a working mode other than projector; COPY is always
	 * enabled, even with nothing selected, since run then copies as EMF; PASTE depends only on the
	 * working mode.
	 */
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		if (clipboardMode == CUT) {
			if (!getSelectedPlanElements().isEmpty()) {
				// Assumes the part is a PlanEditorFacade whose extension is a PlanEditor; any
				// other part makes these casts throw ClassCastException.
				int workingMode = ((PlanEditor) ((PlanEditorFacade) this.getWorkbenchPart()).getPlanAgentExtension()).getWorkingMode();
				if (workingMode == IPlanEditorExtension.WORKINGMODE_PROJECTOR) {// only copy in browseonly-mode projection-mode
					toReturn = false;
				} else {
					toReturn = true;
				}
			}
		} else if (clipboardMode == COPY) {
			toReturn = true;
		} else if (clipboardMode == PASTE) {
			int workingMode = ((PlanEditor) ((PlanEditorFacade) this.getWorkbenchPart()).getPlanAgentExtension()).getWorkingMode();
			if (workingMode == IPlanEditorExtension.WORKINGMODE_PROJECTOR) {// Nur lesen im Projection-Modus
				toReturn = false;
			} else {
				toReturn = true;
			}
		}
		return toReturn;
	}


	protected Class getIPlanElementROType() {
		return null;
	}

	protected void init() {
		if (clipboardMode == CUT) {
			setId(ActionFactory.CUT.getId());
		} else if (clipboardMode == COPY) {
			setId(ActionFactory.COPY.getId());
		} else if (clipboardMode == PASTE) {
			setId(ActionFactory.PASTE.getId());
		}
	}

	protected boolean isVisibleIfDisabled() {
		return false;
	}
	/**
	 * Only copy stays visible in projection mode, matching calculateEnabled.
	 */
	protected boolean isVisibleInProjectionMode() {
		if (clipboardMode == COPY) {
			return true;
		} else {
			return false;
		}
	}

	public void run() {
		// Without an IClipboard adapter the action does nothing, not even the cursor change.
		IClipboard clipboard = getWorkbenchPart().getAdapter(IClipboard.class);
		if (clipboard != null) {
			
			List selectedPlanElements = getSelectedPlanElements();
			
			// The wait cursor covers the clipboard work and is set back to the arrow once that
			// work returns.
			getShell().setCursor(Cursors.WAIT);			

			if (clipboardMode == CUT) {
				// Cut with an empty selection does nothing.
				if (!selectedPlanElements.isEmpty()) { // own clipboard
					clipboard.cut(selectedPlanElements);
				}
			} else if (clipboardMode == COPY) {
				if (!selectedPlanElements.isEmpty()) { // own clipboard
					clipboard.copy(selectedPlanElements);
				} else if (selectedPlanElements.isEmpty()) { // copy as EMF
					// no own clipboard

					UICopyAsEMFAction.copyAsEMF(getWorkbenchPart());
				}
			} else if (clipboardMode == PASTE) {
				// Paste is passed no selection.
				clipboard.paste();
			}
			
			getShell().setCursor(Cursors.ARROW);

		}
	}

	protected Command getCommand(List<PEPlanElement> selectedPlanElements) {
		return null;
	}
		
	public String getPreferedMenuGroup() {
		return null;
	}
}
