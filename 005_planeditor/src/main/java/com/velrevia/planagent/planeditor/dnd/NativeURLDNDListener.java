/*
 * Accepts URLs dragged in from outside the editor, in the same way the text listener accepts text.
 * During drag-over, the URL is decoded from the native type and the controller picks the operation
 * for the plan element or plan under the cursor. That choice is then masked against the source's
 * allowed modes. On drop, the same decoding runs again and the controller performs the drop; this
 * listener only routes the data.
 */
package com.velrevia.planagent.planeditor.dnd;

import com.velrevia.lib.eclipse.transfer.old.URLTransfer;
import com.velrevia.lib.eclipse.transfer.old.URLTransfer.URLType;
import com.velrevia.planagent.controllinginterface.planeditor.IDNDURLTransfer;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanElementModelWrapper;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;

public class NativeURLDNDListener extends AbstractDNDListener {

	/**
	 * Decides which drop modes are allowed and carries out the actual drops.
	 */
	private final IPlanEditorControllerExtension editorController;

	public NativeURLDNDListener(final IPlanEditorControllerExtension editorController, final EditPartViewer viewer) {
		super(viewer, URLTransfer.getInstance());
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
		IDNDURLTransfer data = null;

		final DropTargetEvent event = getCurrentEvent();
		if (URLTransfer.getInstance().isSupportedType(event.currentDataType)) {
			// The anonymous wrapper captures the decoded URLType so that the controller reads it
			// through getURL.
			final URLType url = (URLType) URLTransfer.getInstance().nativeToJava(event.currentDataType);
			data = new IDNDURLTransfer() {
				@Override
				public URLType getURL() {
					return url;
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
		updateTargetRequest();
		updateTargetEditPart();
		final EditPart ep = getTargetEditPart();

		// Holds the same kind of IDNDURLTransfer wrapper that drag-over builds, or null if the
		// type is not a URL.
		Object data = null;

		final DropTargetEvent event = getCurrentEvent();
		if (URLTransfer.getInstance().isSupportedType(event.currentDataType)) {
			final URLType url = (URLType) URLTransfer.getInstance().nativeToJava(event.currentDataType);
			data = new IDNDURLTransfer() {
				@Override
				public URLType getURL() {
					return url;
				}
			};
		}

		final int mode = event.detail;
		final int modesAllowed = event.operations;

		if (data != null) {
			if (ep != null && ep instanceof PEPlanElement) {
				final PEPlanElement pe = (PEPlanElement) ep;
				final PlanElementModelWrapper wrapper = new PlanElementModelWrapper(pe.getPMPlanElement());
				editorController.dropOnPlanElement(wrapper, modesAllowed, mode, data);
			} else if (ep != null && ep instanceof PEPlan) {
				// A drop on the plan passes only the chosen mode, not the allowed set.
				editorController.dropOnPlan(mode, data);
			} else {
				// Marks the drop as not performed when the target is neither a plan element nor a
				// plan.
				getCurrentEvent().detail = DND.DROP_NONE;
			}
		}
	}
}
