/*
 * Moves or copies the selected items by dragging a handle with the left mouse button. A left press
 * over a handle packs the viewer's selection into an RQDragNDropHandle and starts the drag. While
 * the drag runs, every event is consumed, moves and key events redraw the handle's feedback, and
 * releasing the left button asks the handle for a command, runs it and resets through cancel.
 * Holding Ctrl makes the drag a copy.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.planagent.planeditor.commands.RQDragNDropHandle;
import com.velrevia.planagent.planeditor.edit.SelectionManager;
import com.velrevia.planagent.planeditor.handles.IHandle;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.graphics.Cursor;

public class IPDragNDropHandle extends AbstractInputProcessor {

	private RQDragNDropHandle request;
	private boolean dragNDropInProgress = false;
	/**
	 * The handle the drag started on; it draws the feedback and builds the final command, so it
	 * must be non-null while dragNDropInProgress is true.
	 */
	private IHandle handledHandle;
	private final SelectionManager selectionManager;

	protected IPDragNDropHandle(GenericTool tool, SelectionManager selectionManager) {
		super(tool);
		assert selectionManager != null : "selectionManager is null";
		
		this.selectionManager = selectionManager; 
	}

	public int handleEvent(InputEvent event) {
		IInputState state = getTool().getState();
		
		if (dragNDropInProgress){
			if (doesUserWishToCancel(event)) {
				cancel();
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			}

			// Key events are handled like moves, so pressing or releasing Ctrl mid-drag switches
			// between copy and move without moving the mouse.
			if (event instanceof IEMouseMove || event instanceof IEKey) {
				handleDragNDropInProgress(state.getMousePosition(), state.isControlKeyDown());
				return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
			} else if (event instanceof IEMouseButtonReleased) {
				// A release ends the drag only once the left button is up; releasing another
				// button while the left one is held keeps the drag going.
				if (!getTool().getState().isMouseButtonDown(1)){
					IEMouseButtonReleased releaseEvent = (IEMouseButtonReleased)event;
					handleFinishDragNDrop(releaseEvent.getCurrentPosition(), state.isControlKeyDown());
					return EVENT_CONSUMED_PROCESSING_COMPLETED;
				}
			}
			
			return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
		} else {
			if (event instanceof IEMouseButtonClicked) {
				IEMouseButtonClicked clickEvent = (IEMouseButtonClicked)event;
	
				// Only a single left press that is still held, with the middle and right buttons
				// up, can start a drag; a press away from any handle is passed on unconsumed.
				if( clickEvent.getButton() == 1 && clickEvent.getTimes() <= 1 && clickEvent.isButtonStillPressed()
						&& !state.isMouseButtonDown(2) && !state.isMouseButtonDown(3)){
					Point position = clickEvent.getCurrentPosition();
					IHandle handle = getHandle(position);
					if (handle != null){
						handleStartDragNDrop(position, state.isControlKeyDown(), handle);
						return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
					}
				}
			}
			return EVENT_NOT_CONSUMED;
		}
	}
	
	public void cancel() {
		// Feedback is erased before the fields are cleared because erasing needs both the handle
		// and the request.
		handledHandle.eraseTargetFeedback(getRequest());
		dragNDropInProgress = false;
		handledHandle = null;
		request = null;
	}

	protected Request getRequest() {
		return request;
	}

	private void updateRequest(Point to, boolean copy) {
		assert to != null : "to is null";
		
		request.setTo(to);
		request.setCopy(copy);
	}

	private void createRequest(Point from, IHandle handle, List dragItems, boolean moveChildrenAlso, boolean copy) {
		request = new RQDragNDropHandle();
		request.setFrom(from);
		request.setTo(from);
		request.setElements(dragItems);
		request.setHandle(handle);
		request.setCopy(copy);
		request.setMoveChildrenAlso(moveChildrenAlso);
	}
	
	private String getRequestType(){
		String requestType;
		
		// The type string follows the Ctrl key, so the cursor matches the copy flag a drag would
		// use.
		if (getTool().getState().isControlKeyDown()){
			requestType = "copy handle";
		} else {
			requestType = "drag handle";
		}
		
		return requestType;
	}

	private void handleStartDragNDrop(Point position, boolean copy, IHandle handle) {
		assert position != null : "position is null";
		assert handle != null : "handle is null";
		
		List dragItems = selectionManager.getSelectedItems(getTool().getCurrentViewer());
		createRequest(position, handle, dragItems, false, copy);
		
		dragNDropInProgress = true;
		handledHandle = handle;

	}
	
	private void handleDragNDropInProgress(Point position, boolean copy) {
		assert position != null : "Position is null";
		
		// The old feedback is erased using the old target point before the request moves, then
		// redrawn at the new point.
		handledHandle.eraseTargetFeedback(getRequest());
		updateRequest(position, copy);
		handledHandle.showTargetFeedback(getRequest());
	}

	private void handleFinishDragNDrop(Point position, boolean copy) {
		assert position != null : "Position is null";
		
		updateRequest(position, copy);
		Command command = handledHandle.getCommand(getRequest());
		executeCommand(command);
		cancel();
	}

	public Cursor getCursor() {
		Cursor cursor = null;

		Point position = getTool().getState().getMousePosition();
		IHandle handle = getHandle(position);
		if (handle != null){
			int commandType = handle.getCommandType(this.getRequestType());
			cursor = getCursorByCommandType(commandType);
		}

		return cursor;

	}


}
