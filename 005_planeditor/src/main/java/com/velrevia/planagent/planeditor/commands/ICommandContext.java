/*
 * Supplies commands with action parameters, the snapping grid, the editor controller and the
 * internal plan controller they need while constructing and executing.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.snap.Grid;
import com.velrevia.planagent.IInternalAbstractPlanAgent;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.planmodel.actions.ActionParameters;

public interface ICommandContext {

	ActionParameters getActionParameters();
	Grid getGrid();

	IPlanEditorControllerExtension getEditorController();
	IInternalAbstractPlanAgent getInternalPlanController();
}
