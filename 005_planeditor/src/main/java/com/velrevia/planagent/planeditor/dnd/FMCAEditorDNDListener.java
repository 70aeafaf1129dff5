/*
 * Drop listener for the FMCA editor callback transfer that leaves both the decision and the drop
 * itself to the editor controller. A plan-element target is passed as a wrapped model element, a
 * plan target goes to the plan methods, and any other target gets DROP_NONE. The dragged data is
 * read from the transfer singleton rather than from the event. The controller's answer is masked
 * against the operations the event allows.
 */
package com.velrevia.planagent.planeditor.dnd;

import com.velrevia.planagent.controllinginterface.planeditor.FMCAEditorDNDCallbackTransfer;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanElementModelWrapper;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;

public class FMCAEditorDNDListener extends AbstractDNDListener {

	private final IPlanEditorControllerExtension editorController;

	public FMCAEditorDNDListener(IPlanEditorControllerExtension editorController, EditPartViewer viewer) {
		super(viewer, FMCAEditorDNDCallbackTransfer.getInstance());
		assert editorController != null;
		this.editorController = editorController;
	}

	public Request createTargetRequest() {
		return new DropDataAndListenerRequest();
	}

	/**
	 * Left empty so the target request stays the plain DropDataAndListenerRequest created above.
	 */
	protected void updateTargetRequest() {
		// nothing to do here!
	}

	protected void handleDragOver() {
		EditPart ep = getTargetEditPart();
		Object data = FMCAEditorDNDCallbackTransfer.getInstance().getData();
		DropTargetEvent event = this.getCurrentEvent();
		int mode;
		int modeWished = event.detail;
		int modesAllowed = event.operations;
		if (ep != null && ep instanceof PEPlanElement) {
			PEPlanElement pe = (PEPlanElement) ep;
			PlanElementModelWrapper wrapper = new PlanElementModelWrapper(pe.getPMPlanElement());
			mode = editorController.isDropOnPlanElementAllowed(wrapper, modesAllowed, modeWished, data);
		} else if (ep != null && ep instanceof PEPlan) {
			mode = editorController.isDropOnPlanAllowed(modesAllowed, modeWished, data);
		} else {
			mode = DND.DROP_NONE;
		}

		// A bit test against the allowed operations, e.g. allowed DROP_COPY|DROP_MOVE (3) and a
		// controller answer of DROP_LINK (4) give 3&4 = 0, so the drop is refused.
		if ((modesAllowed & mode) == 0) {
			mode = DND.DROP_NONE;
		} 

		super.handleDragOver();
		// Set after super because the base drag-over can overwrite detail with DROP_NONE when no
		// executable command exists; setting it last keeps the controller's decision.
		this.getCurrentEvent().detail = mode;
	}

	protected void handleDrop() {
		// The base drop is not called, so no command-stack command runs; the controller performs
		// the drop.
		updateTargetRequest();
		updateTargetEditPart();
		EditPart ep = getTargetEditPart();
		Object data = FMCAEditorDNDCallbackTransfer.getInstance().getData();
		DropTargetEvent event = this.getCurrentEvent();
		int mode = event.detail;
		int modesAllowed = event.operations;
		// With no transfer data nothing is dispatched and the event's detail is left as it was.
		if (data != null) {
			if (ep != null && ep instanceof PEPlanElement) {
				PEPlanElement pe = (PEPlanElement) ep;
				PlanElementModelWrapper wrapper = new PlanElementModelWrapper(pe.getPMPlanElement());
				editorController.dropOnPlanElement(wrapper, modesAllowed, mode, data);
			} else if (ep != null && ep instanceof PEPlan) {
				editorController.dropOnPlan(mode, data);
			} else {
				this.getCurrentEvent().detail = DND.DROP_NONE;
			}
		}
	}
}
