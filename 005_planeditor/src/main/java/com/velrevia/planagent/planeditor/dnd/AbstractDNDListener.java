/*
 * Base drop-target listener for the GEF viewer that vetoes drops by setting the event's detail to
 * DROP_NONE whenever the target edit part gives no command or one that cannot execute; this check
 * runs on drag enter, on operation change and on drag over. On drop it refreshes the request and
 * target and runs the command through the viewer's command stack. If that succeeds it moves focus
 * to the viewer's control. Any Throwable in the handlers is logged and rethrown wrapped in a
 * RuntimeException.
 */
package com.velrevia.planagent.planeditor.dnd;

import com.velrevia.planagent.planeditor.commands.AbstractCommand;

import de.plans.lib.util.Logger;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

public abstract class AbstractDNDListener extends AbstractTransferDropTargetListener {

	private static final Logger logger = Logger.getLogger(AbstractDNDListener.class);
	
	public AbstractDNDListener(EditPartViewer viewer) {
		super(viewer);
	}

	public AbstractDNDListener(EditPartViewer viewer, Transfer xfer) {
		super(viewer, xfer);
	}

	public void dragEnter(DropTargetEvent event) {
		super.dragEnter(event);

		// Checked after super so that the target edit part and request reflect the current cursor
		// position.
		if (!canExecute(getCommand())) {
			this.getCurrentEvent().detail = DND.DROP_NONE;
		}
	}

	protected void handleDragOperationChanged() {
		try{
			super.handleDragOperationChanged();

			if (!canExecute(getCommand())) {
				this.getCurrentEvent().detail = DND.DROP_NONE;
			}
		} catch (Throwable e) {
			logger.error("Exception caught during handle drag operation changed: ", e);
			// Wrapping lets checked exceptions and Errors leave a method with no throws clause;
			// Errors are wrapped as well.
			throw new RuntimeException(e);
		}
	}

	protected void handleDragOver() {
		try{
			super.handleDragOver();

			if (!canExecute(getCommand())) {
				this.getCurrentEvent().detail = DND.DROP_NONE;
			}		
		} catch (Throwable e) {
			logger.error("Exception caught during handle drag over: ", e);
			throw new RuntimeException(e);
		}
	}

	protected void handleDrop() {
		try{
			// Request and target are refreshed first so the command matches the drop location
			// rather than the last drag-over.
			updateTargetRequest();
			updateTargetEditPart();
	
			if (getTargetEditPart() != null) {
				Command command = getCommand();
	
				if (!execute(command)) {
					this.getCurrentEvent().detail = DND.DROP_NONE;
				} else {
					// Focus moves to the viewer only after the command was executed.
					this.getViewer().getControl().forceFocus();
				}
			} else {
				this.getCurrentEvent().detail = DND.DROP_NONE;
			}
		} catch (Throwable e) {
			logger.error("Exception caught during handle drop: ", e);
			throw new RuntimeException(e);
		}
	}

	private boolean canExecute(Command command) {
		boolean canExecute;
		if (command == null) {
			canExecute = false;
		} else {
			canExecute = command.canExecute();
		}		
		return canExecute;
	}
	
	private boolean execute(Command command) {
		boolean execute;
		if (command == null) {
			execute = false;
		} else {
			execute = command.canExecute();
			
			if (command instanceof AbstractCommand) {
				AbstractCommand abstractCommand = (AbstractCommand) command;
				// For AbstractCommand, both canExecute and canExecuteNow must be true; for any
				// other command, canExecute alone decides.
				execute &= abstractCommand.canExecuteNow();
			}
		}		
		
		if (execute) {
			this.getViewer().getEditDomain().getCommandStack().execute(command);
		}

		return execute;
	}

	/**
	 * Returns null when there is no target edit part, and canExecute and execute treat that as not
	 * executable.
	 */
	protected Command getCommand() {
		EditPart target = getTargetEditPart();

		Command command;
		if (target != null) {
			command = target.getCommand(getTargetRequest());
		} else {
			command = null;
		}

		return command;
	}
}
