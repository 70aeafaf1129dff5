/*
 * Lets plain text dragged in from outside the editor be dropped on a plan or a plan element, with
 * the editor controller making every decision. While the drag moves, handleDragOver reads the
 * text, asks the controller which operation suits the edit part under the cursor, and writes the
 * answer into the event. On drop, handleDrop reads the text again and passes it to the
 * controller's drop method for that kind of target. The GEF request carries no data, so
 * updateTargetRequest stays empty.
 */
package com.velrevia.planagent.planeditor.dnd;

import com.velrevia.planagent.controllinginterface.planeditor.IDNDTextTransfer;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanElementModelWrapper;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;

public class NativeTextDNDListener extends AbstractDNDListener {

	private final IPlanEditorControllerExtension editorController;

	public NativeTextDNDListener(final IPlanEditorControllerExtension editorController, final EditPartViewer viewer) {
		super(viewer, TextTransfer.getInstance());
		assert (editorController != null);
		this.editorController = editorController;
	}

	@Override
	public Request createTargetRequest() {
		return new DropDataAndListenerRequest();
	}

	@Override
	protected void updateTargetRequest() {
	}

	@Override
	protected void handleDragOver() {
		final EditPart ep = getTargetEditPart();
		IDNDTextTransfer data = null;

		final DropTargetEvent event = getCurrentEvent();
		// Text is read only when the current native type is plain text; otherwise data stays null
		// and the controller is asked with no content.
		if (TextTransfer.getInstance().isSupportedType(event.currentDataType)) {
			final String text = (String) TextTransfer.getInstance().nativeToJava(event.currentDataType);
			data = new IDNDTextTransfer() {
				@Override
				public String getText() {
					return text;
				}
			};
		}

		final int modeWished = event.detail;
		final int modesAllowed = event.operations;

		int mode;
		if (ep != null && ep instanceof PEPlanElement) {
			final PEPlanElement pe = (PEPlanElement) ep;
			final PlanElementModelWrapper wrapper = new PlanElementModelWrapper(pe.getPMPlanElement());
			mode = editorController.isDropOnPlanElementAllowed(wrapper, modesAllowed, modeWished, data);
		} else if (ep != null && ep instanceof PEPlan) {
			mode = editorController.isDropOnPlanAllowed(modesAllowed, modeWished, data);
		} else {
			mode = DND.DROP_NONE;
		}

		// Check with allowed modes
		if ((modesAllowed & mode) == 0) {
			mode = DND.DROP_NONE;
		}

		getCurrentEvent().detail = mode;

		super.handleDragOver();
	}

	@Override
	protected void handleDrop() {
		// Targets the edit part under the drop point instead of the one found during the last
		// drag-over.
		updateTargetRequest();
		updateTargetEditPart();
		final EditPart ep = getTargetEditPart();

		IDNDTextTransfer data = null;

		final DropTargetEvent event = getCurrentEvent();
		if (TextTransfer.getInstance().isSupportedType(event.currentDataType)) {
			final String text = (String) TextTransfer.getInstance().nativeToJava(event.currentDataType);
			data = new IDNDTextTransfer() {
				@Override
				public String getText() {
					return text;
				}
			};
		}

		final int mode = event.detail;
		final int modesAllowed = event.operations;

		// Without text, nothing is dropped and event.detail keeps whatever drag-over set.
		if (data != null) {
			if (ep != null && ep instanceof PEPlanElement) {
				final PEPlanElement pe = (PEPlanElement) ep;
				final PlanElementModelWrapper wrapper = new PlanElementModelWrapper(pe.getPMPlanElement());
				editorController.dropOnPlanElement(wrapper, modesAllowed, mode, data);
			} else if (ep != null && ep instanceof PEPlan) {
				editorController.dropOnPlan(mode, data);
			} else {
				// DROP_NONE tells the drag source that no operation took place.
				getCurrentEvent().detail = DND.DROP_NONE;
			}
		}
	}
}
