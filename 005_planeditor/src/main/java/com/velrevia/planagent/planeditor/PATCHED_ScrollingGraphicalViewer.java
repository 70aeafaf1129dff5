package com.velrevia.planagent.planeditor;

import com.velrevia.planagent.controllinginterface.planeditor.PlanAgentTimestamp;
import com.velrevia.planagent.planeditor.edit.EditMgr;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.viewers.ISelection;

/**
 * The plan editor's viewer: knows the editor's {@link EditMgr}, paints through a
 * {@link PATCHED_DeferredUpdateManager}, can change the selection without telling its listeners,
 * and keeps a timestamp that is renewed by every announced selection change not made by the
 * machine.
 */
public class PATCHED_ScrollingGraphicalViewer extends ScrollingGraphicalViewer {

	private EditMgr editMgr;

	/**
	 * Holds the time of the last announced, non-machine selection change, or of viewer creation
	 * before any.
	 */
	private PlanAgentTimestamp timestamp = new PlanAgentTimestamp();

	private boolean selectionEventsSuppressed = false;

	private boolean machineSelection = false;

	@Override
	protected LightweightSystem createLightweightSystem() {
		final LightweightSystem lightweightSystem = super.createLightweightSystem();
		// Swapped in before anything paints, so nothing is painted until
		// enableVisualisationUpdates is called.
		lightweightSystem.setUpdateManager(new PATCHED_DeferredUpdateManager());
		return lightweightSystem;
	}

	public EditMgr getEditMgr() {
		return editMgr;
	}

	public void setEditMgr(final EditMgr editMgr) {
		this.editMgr = editMgr;
	}

	public PlanAgentTimestamp getTimestamp() {
		return timestamp;
	}

	public void setSelectionWithoutFiringSelectionChanged(final ISelection selection) {
		// Reset in finally. Otherwise an exception from setSelection would leave all later
		// selection events suppressed.
		selectionEventsSuppressed = true;
		try {
			setSelection(selection);
		} finally {
			selectionEventsSuppressed = false;
		}
	}

	public void deselectAllFromMachine() {
		// Listeners are still told of this deselection; only the timestamp is kept.
		machineSelection = true;
		try {
			deselectAll();
		} finally {
			machineSelection = false;
		}
	}

	@Override
	public void fireSelectionChanged() {
		if (!selectionEventsSuppressed) {
			if (!machineSelection) {
				// Only announced changes not made by the machine renew the timestamp. Suppressed
				// ones leave it unchanged, as well as firing nothing.
				timestamp = new PlanAgentTimestamp();
			}
			super.fireSelectionChanged();
		}
	}
}
