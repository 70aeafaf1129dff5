/*
 * Deletes the current selection when the Del key is pressed. It builds an RQDelete with all
 * selected items and sends it to the target edit part found from the first selected item. If that
 * part exists and understands the request, the command it returns is executed. An empty selection,
 * or a target that is missing or refuses the request, does nothing, yet the key event still counts
 * as consumed and completed.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.RQDelete;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.SelectionManager;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;

public class IPDelete extends AbstractInputProcessor {
	
    private static final ILogger logger = Logger.getLogger(IPDelete.class);
	
    /**
     * Stays null until the first delete with a non-empty selection.
     */
    private Request request; // Request used to create the delete command
	private final SelectionManager selectionManager;

	public IPDelete(GenericTool tool, final SelectionManager selectionManager) {
		super(tool);
		this.selectionManager = selectionManager;
	}
	
	protected Request getRequest() {
		return request;
	}
	
	// ***************************************************************
	// public Methods for event handling
	// ***************************************************************
	public int handleEvent(final InputEvent event) {
		if (event instanceof IEKeyDown) {
			final IEKeyDown keyEvent = (IEKeyDown)event;
			// Only Del is handled; every other key and event type is returned unconsumed.
			if(keyEvent.getPressedKey().keyCode == SWT.DEL) {
				handleDelete();
			
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			}
		}
		
		return EVENT_NOT_CONSUMED;
	}

	private void handleDelete() {
		if( logger.isDebugEnabled() ) {
			logger.debug(61, "handleDelete() - start");
		}
		final List selectedItems = selectionManager.getSelectedItems(getTool().getCurrentViewer());
		// Without this check, get(0) below would throw on an empty selection.
		if(selectedItems.size() > 0) {
			request = new RQDelete(selectedItems);
			
			// Only the first selected item picks the target, even though the request carries the
			// whole list.
			final EditPart item = (EditPart) selectedItems.get(0);
			assert (item instanceof PEPlanEditPart) : "item is not instance of PEPlanEditPart";
			
			final EditPart target = getTargetAscending(item);
			// The request is checked with understandsRequest before getCommand, so a target that
			// does not support deletion is skipped silently.
			if (target != null && target.understandsRequest(getRequest())) {
				final Command command = target.getCommand(getRequest()); 
				executeCommand(command);
			}
		}
		
		if( logger.isDebugEnabled() ) {
			logger.debug(61, "handleDelete() - end");
		}
	}

	public void cancel() {
	}
	
	public Cursor getCursor() {
		return null;
	}
}
