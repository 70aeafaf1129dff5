/*
 * Base class for plan editor commands that pairs this command's own execute, undo and redo steps
 * with an optional controller command set through setMgrCommand. Each public entry point
 * (canExecute, execute, canUndo, undo, redo) runs this command's abstract hook first and then the
 * same step on the controller command, if one is set. Subclasses supply the hooks
 * canExecuteInGeneral, makesPlanRelatedChanges, executeNow, canUndoNow and undoNow. Two helpers
 * turn selected edit parts into their model objects for use in subclass constructors.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorCommand;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerCommand;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.gef.commands.Command;

public abstract class AbstractCommand extends Command implements IPlanEditorCommand {

	/**
	 * Required for the whole life of the command; the constructor asserts it is non-null, which is
	 * checked only when assertions are enabled.
	 */
	private final ICommandContext commandContext;

	/**
	 * Optional partner command; while it is null every step below runs only this command's own
	 * hook.
	 */
	private IPlanEditorControllerCommand editorMgrCommand = null;

	public static final int TYPE_NONE = 1; // status if no move, rotate or
											// resize action is active
	public static final int TYPE_COMMON = 2;
	public static final int TYPE_DRAW = 3; // draw (start drawing a
											// plan-element in the
											// editor)
	public static final int TYPE_MOVE_ENTITIY = 4; // move all selected
													// figures in the
													// editor
	public static final int TYPE_MOVE = 5;
	public static final int TYPE_MOVE_IN_PROGRESS = 6; // moving in progress
														// (also during a
														// clone action)
	public static final int TYPE_MOVE_HORIZONTAL = 7; // outline in horizontal
														// direction
	public static final int TYPE_MOVE_VERTICAL = 8; // outline in vertical
													// direction
	public static final int TYPE_MOVE_DIAGONAL_UL2LR = 9; // outline in
															// diagonal
															// upper left
															// to lower
															// right
	public static final int TYPE_MOVE_DIAGONAL_LL2UR = 10; // outline in
															// diagonal
															// lower left to
															// upper right

	public static final int TYPE_MODE_COPY = 0x80000000;

	protected AbstractCommand(ICommandContext commandContext) {
		assert commandContext != null : "commandContext is null";
		this.commandContext = commandContext;
	}
	
	/**
	 * Sets the label shown for the command; subclasses call it from their constructors.
	 */
	protected void construct(final String label) {
		setLabel(label);
	}

	protected ICommandContext getCommandContext() {
		return commandContext;
	}

	protected IPlanEditorControllerExtension getEditorController() {
		return getCommandContext().getEditorController();
	}

	
	/**
	 * Attaches the controller command that every later check, execute, undo and redo also runs;
	 * null detaches it.
	 */
	public void setMgrCommand(final IPlanEditorControllerCommand editorMgrCommand) {
		this.editorMgrCommand = editorMgrCommand;
	}

	/**
	 * Final, so subclasses change the result only through canExecuteInGeneral; the controller
	 * command is asked only when this command's own answer is true.
	 */
	public final boolean canExecute() {
		boolean canExecute = canExecuteInGeneral();

		if (canExecute && editorMgrCommand != null) {
			canExecute &= editorMgrCommand.canExecuteInGeneral();
		}

		return canExecute;
	}

	/**
	 * True if either side makes plan-related changes; the controller command is asked only when
	 * this command reports none.
	 */
	public boolean executeOnCommandStack() {
		boolean executeOnCommandStack = makesPlanRelatedChanges();

		if (!executeOnCommandStack && editorMgrCommand != null) {
			// at this point the command has not yet been executed
			executeOnCommandStack |= editorMgrCommand.makesPlanRelatedChanges();
		}

		return executeOnCommandStack;
	}

	/**
	 * Runs this command's part first and then the controller command; if the controller command
	 * throws, this command's part is undone before the exception is rethrown. Errors and runtime
	 * exceptions pass through unchanged, and any other throwable is wrapped in a RuntimeException.
	 * An exception from executeNow itself propagates without an undo.
	 */
	public final void execute() {
		executeNow();
		if (editorMgrCommand != null) {
			try {
				editorMgrCommand.execute();
			} catch (Throwable e) {

				undoNow();

				if (e instanceof Error) {
					throw (Error) e;
				} else if (e instanceof RuntimeException) {
					throw (RuntimeException) e;
				} else {
					throw new RuntimeException(e);
				}
			}
		}
	}

	public final boolean canUndo() {
		boolean canUndo = canUndoNow();

		if (canUndo && editorMgrCommand != null) {
			canUndo &= editorMgrCommand.canUndoNow();
		}

		return canUndo;
	}

	/**
	 * Undoes this command's part first and then the controller command's, the same order that
	 * execute uses.
	 */
	public final void undo() {
		undoNow();
		if (editorMgrCommand != null) {
			editorMgrCommand.undo();
		}
	}

	public final void redo() {
		redoNow();
		if (editorMgrCommand != null) {
			editorMgrCommand.redo();
		}
	}
	
	protected abstract boolean canExecuteInGeneral();
	
	/**
	 * Builds on canExecute, which already includes the controller command's general check, and
	 * then also requires the controller command's canExecuteNow.
	 */
	public boolean canExecuteNow() {
		boolean canExecute = canExecute();
		if (canExecute && editorMgrCommand != null) {
			canExecute &= editorMgrCommand.canExecuteNow();
		}
		return canExecute;
	}	
	
	protected abstract boolean makesPlanRelatedChanges();
	
	public abstract void executeNow();
	
	protected abstract boolean canUndoNow();
	
	public abstract void undoNow();
	
	/**
	 * By default a redo repeats executeNow; subclasses whose redo differs override this.
	 */
	public void redoNow() {
		executeNow();
	}


	/**
	 * All or nothing: if any item's model is not of the expected type, the result is empty. For
	 * example, with three selected parts whose second model has another type, the list is cleared
	 * at the second item and nothing is returned.
	 */
	protected List getFilteredPMItems(List rawItems, Class expectedPMType) {
		List result = new ArrayList(rawItems.size());
		Iterator i = rawItems.iterator();
		while (i.hasNext()) {
			Object currentItem = i.next();
			assert currentItem instanceof PEPlanEditPart : "item is not an instance of PEPlanEditPart";
			Object model = ((PEPlanEditPart) currentItem).getModel();
			if (expectedPMType.isInstance(model)) {
				result.add(model);
			} else {
				result.clear();
				break;
			}
		}
		return result;
	}

	/**
	 * Maps selected edit parts to their plan elements' models, so that a plan element selected
	 * both directly and through its edit figure is counted once.
	 */
	protected List getRelatedPMPlanElements(List rawItems, Class expectedPMType) {
		
		// A Set merges duplicates; its iteration order, and so the order of the returned list, is
		// not defined.
		Set pEPlanElements = new HashSet(rawItems.size());
		Iterator i = rawItems.iterator();
		while (i.hasNext()) {
			Object currentItem = i.next();
			assert currentItem instanceof PEPlanEditPart : "item is not an instance of PEPlanEditPart";
			PEPlanEditPart planEditPart = (PEPlanEditPart) currentItem;
			if (planEditPart instanceof PEPlanElement) {
				pEPlanElements.add(planEditPart);
			}else if (planEditPart instanceof PEFigure) {
				PEFigure pEFigure = (PEFigure) planEditPart;
				PEPlanElement planElement = pEFigure.getPEPlanElement();
				// A figure counts only when it is its plan element's edit figure; any other figure
				// of that element is ignored.
				if(planElement.getEditFigure() == pEFigure) {
					pEPlanElements.add(planElement);
				}
			}
		}
		
		
		// The result is built from the models of the collected plan elements, not from the
		// raw items.
		List pMPlanElements = new ArrayList(pEPlanElements.size());
		Iterator i2 = pEPlanElements.iterator();
		while (i2.hasNext()) {
			PEPlanEditPart planEditPart = (PEPlanEditPart) i2.next();

			Object modelObject = planEditPart.getModel();

			boolean toAdd = true;
			// A null expected type accepts every model.
			if (expectedPMType != null) {
				toAdd &= expectedPMType.isInstance(modelObject);
			}
			
			
			if (toAdd) {
				pMPlanElements.add(modelObject);
			} 
		}
		return pMPlanElements;
	}
}
