/*
 * Opens an edit on the selected plan items: F2 gives MODE_EDIT and a double click gives MODE_OPEN.
 * handleEdit builds an RQEdit over the whole selection and sends it to the target found upward
 * from the first selected item. It runs the command only when that target understands the request.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.planagent.planeditor.commands.RQEdit;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.SelectionManager;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;

public class IPEdit extends AbstractInputProcessor {

	private Request request;
	private final SelectionManager selectionManager;

	public IPEdit(GenericTool tool, SelectionManager selectionManager) {
		super(tool);
		this.selectionManager = selectionManager;
	}

	protected Request getRequest() {
		return request;
	}

	public int handleEvent(InputEvent event) {
		
		if (event instanceof IEKeyDown) {
			IEKeyDown keyEvent = (IEKeyDown)event;
			// F2
			if (keyEvent.getPressedKey().keyCode == SWT.F2) {
				handleEdit(RQEdit.MODE_EDIT);
				
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			}
		} else if(event instanceof IEMouseButtonClicked){
			IEMouseButtonClicked clickEvent = (IEMouseButtonClicked)event;
			
			// Any button counts here; only a click count of 2 is checked.
			if (clickEvent.getTimes() == 2) {
				handleEdit(RQEdit.MODE_OPEN);
				
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			}
		}
		return EVENT_NOT_CONSUMED;
	}
	
	private void handleEdit(int editMode) {
		List selectedItems = selectionManager.getSelectedItems(getTool().getCurrentViewer());
		// With an empty selection the key press or double click is still consumed, but nothing
		// runs.
		if (selectedItems.size() > 0) {
			EditPart clickedItem = (EditPart)selectedItems.get(0);
			
			assert (clickedItem instanceof PEPlanEditPart) ;
			request = new RQEdit(selectedItems, editMode);
			
			// The first selected item alone decides the target, even when several are selected.
			EditPart target = getTargetAscending(clickedItem);
			if ( (target != null) && (target.understandsRequest(getRequest())) ) {
				Command command = target.getCommand(getRequest());
				executeCommand(command);
			}
		}
	}
	
	public void cancel() {
		/* not required */
	}

	public Cursor getCursor() { return null; }

}
