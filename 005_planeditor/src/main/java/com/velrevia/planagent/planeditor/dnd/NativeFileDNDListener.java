/*
 * Drop listener for files dropped from the operating system through SWT's FileTransfer. Native
 * data is converted to a String array of paths and wrapped in an IDNDFileTransfer, then the editor
 * controller decides and performs the drop, branching on plan-element versus plan target. During
 * drag-over, detail is set before the base drag-over runs, so the base check for an executable
 * command can still turn the controller's answer into DROP_NONE.
 */
package com.velrevia.planagent.planeditor.dnd;

import com.velrevia.planagent.controllinginterface.planeditor.IDNDFileTransfer;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanElementModelWrapper;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;

public class NativeFileDNDListener extends AbstractDNDListener {

	private final IPlanEditorControllerExtension editorController; 
	
	public NativeFileDNDListener(IPlanEditorControllerExtension editorController, EditPartViewer viewer) {
		super(viewer, FileTransfer.getInstance());
		assert(editorController != null);
		this.editorController = editorController; 
	}

	public Request createTargetRequest() {
		return new DropDataAndListenerRequest();
	}
	
	protected void updateTargetRequest() {
		// nothing to do here!
	}
	
	protected void handleDragOver() {
		EditPart ep = getTargetEditPart();
		
		IDNDFileTransfer data = null;
		DropTargetEvent event = this.getCurrentEvent();
		// When the current data type is not a file list, data stays null and the controller is
		// asked with null.
		if (FileTransfer.getInstance().isSupportedType(event.currentDataType)) {
			// Held in a final local so the anonymous transfer object can return it.
			final String[] files = (String[]) FileTransfer.getInstance().nativeToJava(event.currentDataType);
			data = new IDNDFileTransfer() {
				public String[] getFiles() {
					return files;
				}
			};
		}		
		
		int mode;
		int modeWished = event.detail;
		int modesAllowed = event.operations;
		if(ep != null && ep instanceof PEPlanElement){
			PEPlanElement pe = (PEPlanElement)ep;
			PlanElementModelWrapper wrapper = new PlanElementModelWrapper(pe.getPMPlanElement());
			mode = editorController.isDropOnPlanElementAllowed(wrapper, modesAllowed, modeWished, data);
		} else if(ep != null && ep instanceof PEPlan){
			mode = editorController.isDropOnPlanAllowed(modesAllowed, modeWished, data);
		} else {
			mode = DND.DROP_NONE;
		}
		
		// Drops any answer the event does not allow, e.g. allowed 1 (copy) and answer 2 (move)
		// give 0, so DROP_NONE.
		if ((modesAllowed & mode) == 0) {		
			mode = DND.DROP_NONE;		
		} 

		// Written before super.handleDragOver, which can still reset it to DROP_NONE when the
		// target's command is missing or not executable.
		this.getCurrentEvent().detail = mode; 
		super.handleDragOver();
	}

	protected void handleDrop() {
		// The base drop is not called, so no command-stack command runs; the controller performs
		// the drop.
		updateTargetRequest();
		updateTargetEditPart();
		EditPart ep = getTargetEditPart();

		Object data = null;
		DropTargetEvent event = this.getCurrentEvent();
		if (FileTransfer.getInstance().isSupportedType(event.currentDataType)) {
			final String[] files = (String[]) FileTransfer.getInstance().nativeToJava(event.currentDataType);
			data = new IDNDFileTransfer() {
				public String[] getFiles() {
					return files;
				}
			};
		}		

		int mode = event.detail;
		int modesAllowed = event.operations;
		// If the dropped data is not a file list, nothing is dispatched and detail keeps its
		// incoming value.
		if(data != null) {
			if(ep != null && ep instanceof PEPlanElement){
				PEPlanElement pe = (PEPlanElement)ep;
				PlanElementModelWrapper wrapper = new PlanElementModelWrapper(pe.getPMPlanElement());
				editorController.dropOnPlanElement(wrapper, modesAllowed, mode, data);
			} else if(ep != null && ep instanceof PEPlan){
				editorController.dropOnPlan(mode, data);
			} else {
				this.getCurrentEvent().detail = DND.DROP_NONE;
			}
		}
	}
}
