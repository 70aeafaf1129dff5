/*
 * Command whose execute and undo do nothing; it always reports it can run and undo, makes no
 * plan-related changes, and only carries the given label.
 */
package com.velrevia.planagent.planeditor.commands;

public class CMNOP extends AbstractCommand {

	public CMNOP(ICommandContext commandContext, String label) {
		super(commandContext);		
		super.construct(label);
	}

	protected boolean canExecuteInGeneral() {
		return true;
	}
	
	protected boolean makesPlanRelatedChanges(){
		return false;
	}
	
	public void executeNow() {
		// do nothing!
	}

	protected boolean canUndoNow() {
		return true;
	}

	public void undoNow() {
		// do nothing!
	}

}
