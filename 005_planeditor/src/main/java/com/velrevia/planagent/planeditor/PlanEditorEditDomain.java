package com.velrevia.planagent.planeditor;

import com.velrevia.lib.geometry.snap.Grid;
import com.velrevia.planagent.IInternalAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.tools.GenericTool;
import com.velrevia.planagent.planeditor.tools.IToolChangedListener;
import com.velrevia.planagent.planmodel.actions.ActionParameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.Tool;
import org.eclipse.swt.widgets.Display;

/**
 * This class hold's the plan's editors plan model.<br>
 * It also acts as Adapter to get context information for the tools and command
 */
public class PlanEditorEditDomain extends EditDomain implements
		ICommandContext {

	// large undo limit to enable undo of all revisions in a newly created
	// PlanEditorEditDomain
	private static final int UNDO_LIMIT = 10000;

	private final IPlanEditorControllerExtension controllerExtension;

	private final IInternalAbstractPlanAgent planController;

	// tool change listener list
	private final List<IToolChangedListener> toolChangedListeners;

	private final Display display;

	private final Grid grid;

	public PlanEditorEditDomain(final Display display,
			final IPlanEditorControllerExtension controllerExtension,
			final IInternalAbstractPlanAgent planController,
			IPlanEditorConfig config) {
		super();
		assert display != null;
		assert controllerExtension != null;
		assert planController != null;

		this.display = display;
		this.controllerExtension = controllerExtension;
		this.planController = planController;
		this.toolChangedListeners = new ArrayList<IToolChangedListener>();

		// The grid starts at the default origin with the configured cell size and is kept for the
		// life of this domain.
		grid = new Grid(PlanEditorConstants.DEFAULT_GRID_ORIGIN,
				config.getDefaultGridWidth(), config.getDefaultGridHeight());
		// The undo limit is set after the stack exists, so every command run in this domain falls
		// under it.
		getCommandStack().setUndoLimit(UNDO_LIMIT);
	}

	public Display getDisplay() {
		return display;
	}

	/*
	 * this is inefficient, but simple and allows concurrent plan editors with
	 * different options
	 */
	public ActionParameters getActionParameters() {
		// Parameters are fetched on every call, never cached, so each caller sees the current
		// shared settings.
		return ActionParameterStorage.getInstance().getActionParameters();
	}

	/**
	 * The super implementation does not support "generic tool instance
	 * sharing", so the state of the previous generic tool is copied to the
	 * new one.
	 */
	public void setActiveTool(final Tool tool) {
		// The old tool is read before the switch so its state can be carried over to the new tool.
		final Tool oldTool = getActiveTool();
		if (oldTool instanceof GenericTool && tool instanceof GenericTool) {
			((GenericTool) tool).copyStateFrom(((GenericTool) oldTool));
		}
		super.setActiveTool(tool);
		// Listeners are notified only after the superclass has activated the tool, so they receive
		// the new one.
		fireToolChangedEvent();
	}

	public void addToolChangedListener(final IToolChangedListener itcl) {
		toolChangedListeners.add(itcl);
	}

	public void removeToolChangedListener(final IToolChangedListener itcl) {
		toolChangedListeners.remove(itcl);
	}

	private void fireToolChangedEvent() {
		// Listeners run in insertion order; removing a listener from inside a callback breaks this
		// loop's iterator.
		if (toolChangedListeners != null && !toolChangedListeners.isEmpty()) {
			// TODO: may be critical, if removal of listeners is performed
			// during firing of listeners.
			final Iterator<IToolChangedListener> iterator = toolChangedListeners
					.iterator();
			while (iterator.hasNext()) {
				iterator.next().toolChanged(super.getActiveTool());
			}
		}
	}

	public Grid getGrid() {
		return grid;
	}

	public IPlanEditorControllerExtension getEditorController() {
		return controllerExtension;
	}

	public IInternalAbstractPlanAgent getInternalPlanController() {
		return planController;
	}
}
