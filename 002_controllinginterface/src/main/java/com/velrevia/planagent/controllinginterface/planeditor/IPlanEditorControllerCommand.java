package com.velrevia.planagent.controllinginterface.planeditor;

/**
 * Controller command run through the editor's undo and redo handling.
 */
public interface IPlanEditorControllerCommand {

	/**
	 * Static capability, unlike canExecuteNow, which also depends on the current state.
	 */
	public abstract boolean canExecuteInGeneral();

	/**
	 * @return true, if and only if a possibility to execute the command
	 *         currently exists.
	 */
	public abstract boolean canExecuteNow();

	/**
	 * If the returned value is true, this means that the command makes
	 * changes that are related to the Plan Diagram, allowing these changes to
	 * be undone.
	 * 
	 * @return True, if the command makes changes that are related to the Plan
	 *         Diagram, allowing these changes to be undone.
	 */
	public abstract boolean makesPlanRelatedChanges();

	public abstract void execute();

	public abstract boolean canUndoNow();

	/**
	 * Call only when canUndoNow returns true.
	 */
	public abstract void undo();

	public abstract void redo();

}
