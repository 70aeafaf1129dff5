/*
 * Context-menu action over typed plan edit parts. Subclasses supply the typed selection and a
 * command built from it. interested decides whether the action appears in the menu, and run
 * executes that command for the current selection.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuAction;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractUIPlanEditPartAction<PEType extends PEPlanEditPart> extends AbstractUIAction implements IContextMenuAction {

	protected AbstractUIPlanEditPartAction(IWorkbenchPart part) {
		super(part);
	}

	protected AbstractUIPlanEditPartAction(ContextMenuContext context) {
		super(context);
	}

	protected AbstractUIPlanEditPartAction(ContextMenuContext context, int style) {
		super(context, style);
	}

	@Override
	public boolean interested(ContextMenuContext context) {
		assert context != null : "context is null";
		// Visibility starts true, and each rule below can only clear it: an empty typed selection,
		// projector mode when the action is not allowed there, or a disabled action that should
		// not show while disabled. For example, in another mode with a non-empty selection, a
		// disabled action stays visible only if isVisibleIfDisabled returns true.
		boolean visible = true;

		if(visible && getTypedSelectedPEPlanEditParts().isEmpty()){
			visible &= false;
		}
		
		// Mode 3 is the projection mode; hide the action there unless it is visible in projection mode.
		if(visible && context.getMode() == IPlanEditorExtension.WORKINGMODE_PROJECTOR && !isVisibleInProjectionMode()){
			visible &= false;
		}
		
		if(visible && !calculateEnabled() && !isVisibleIfDisabled() ){
			visible &= false;
		}
		
		
		return visible;
	}

	protected abstract boolean isVisibleIfDisabled();
	protected abstract boolean isVisibleInProjectionMode();
	protected abstract Command getCommand(List<PEType> relatedPlanEditParts);

	/**
	 * The command is rebuilt from the current selection on each call; it is not cached.
	 */
	protected final Command getCommand() {
		return  getCommand(getTypedSelectedPEPlanEditParts());
	}

	protected abstract List<PEType> getTypedSelectedPEPlanEditParts();

	@Override
	public void run() {
		execute(getCommand());
	}
}
