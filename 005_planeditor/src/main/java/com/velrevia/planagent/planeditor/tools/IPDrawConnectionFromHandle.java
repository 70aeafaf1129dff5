/*
 * Draws a connection that starts at a handle and ends at a clicked target. A single left click on
 * a handle whose getCommand accepts a probe RQCreateConnection starts the drawing, and mouse moves
 * then update the last position and redraw the handle's feedback. In the default mode, single left
 * clicks add bend points and a multiple left click finishes; in simple mode any click finishes.
 * Finishing picks the target, asks the handle for a command, runs it and resets through cancel,
 * which also returns to the viewer's default tool when drawing began through
 * enterDrawConnectionState.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.planagent.planeditor.commands.RQCreateConnection;
import com.velrevia.planagent.planeditor.handles.IHandle;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.graphics.Cursor;

public class IPDrawConnectionFromHandle extends AbstractInputProcessor {

	private IHandle handle;
	private boolean switchToDefaultTool = false;
	private RQCreateConnection request;
	private boolean drawConnectionInProgress = false;
	/**
	 * When true, the first click after the start ends the drawing, with no bend points and
	 * whatever the button.
	 */
	private boolean simple;

	public IPDrawConnectionFromHandle(GenericTool tool) {
		super(tool);
	}

	/**
	 * Starts drawing without a click, at (0,0), and marks that cancel must switch to the default
	 * tool afterwards.
	 */
	public void enterDrawConnectionState(IHandle handleToSelect) {
		switchToDefaultTool = true;
		handleStartDrawConnection(new Point(0,0), handleToSelect);
	}

	public void setSimple(boolean simple) {
		this.simple = simple;
	}

	public int handleEvent(InputEvent event) {
		
		// A cancel gesture only cancels while a drawing is running, since cancel needs the handle.
		if (drawConnectionInProgress && doesUserWishToCancel(event)) {
			cancel();
			return EVENT_CONSUMED_PROCESSING_COMPLETED;
		}
		
		if (drawConnectionInProgress) {
			if (event instanceof IEMouseMove) {
				IEMouseMove moveEvent = (IEMouseMove) event;
				handleDrawConnectionInProgressMouseMoved(moveEvent);
			} else if (event instanceof IEMouseButtonClicked) {
				IEMouseButtonClicked clickEvent = (IEMouseButtonClicked) event;
				if (simple){
					handleFinisheDrawConnection(clickEvent);
					return EVENT_CONSUMED_PROCESSING_COMPLETED;
				} else {
					if (clickEvent.getButton() == 1) {
						if (clickEvent.getTimes() == 1) {
							handleDrawConnectionInProgressPointClicked(clickEvent);
						} else {
							handleFinisheDrawConnection(clickEvent);
							return EVENT_CONSUMED_PROCESSING_COMPLETED;
						}
					}
				}
			}
			// Every other event, including clicks with other buttons in the default mode, is
			// consumed, keeping the drawing active.
			return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
		} else {
			if (event instanceof IEMouseButtonClicked) {
				IEMouseButtonClicked clickEvent = (IEMouseButtonClicked) event;
				if (clickEvent.getButton() == 1 && clickEvent.getTimes() == 1) {
					IHandle handleHit = getHandle(clickEvent.getCurrentPosition());
					// A probe request at the click point is built so the hit handle can say
					// whether it can start a connection here; a null command means the click is
					// passed on.
					createNewRequest();
					updateRequestSetCurrentPosition(clickEvent.getCurrentPosition());
					 
					if (handleHit != null && handleHit.getCommand(getRequest()) != null) {
						handleStartDrawConnection(clickEvent.getCurrentPosition(), handleHit);
						return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
					} else {
						/* user clicked in empty space: */
						return EVENT_NOT_CONSUMED;
					}
				}
			}
			return EVENT_NOT_CONSUMED;
		}
	}
	
	public void cancel() {
		handle.eraseTargetFeedback(getRequest());
		drawConnectionInProgress = false;
		request = null;
		handle = null;

		// The flag is set only by enterDrawConnectionState, so only that path switches back to the
		// viewer's default tool.
		if (switchToDefaultTool) {
			getTool().setToolToSwitchTo((GenericTool) getTool().getCurrentViewer().getEditDomain().getDefaultTool(), false);
		}
	}
	
	protected Request getRequest() {
		return request;
	}

	private void createNewRequest() {
		request = new RQCreateConnection();
	}
	
	private String getRequestType() {
		return "createConnection";
	}

	private void updateRequestSetCurrentPosition(Point point) {
		assert point != null : "point is null";
		request.setLastPosition(point);
	}

	private void updateRequestAddClickedPoint(Point point) {
		assert point != null : "point is null";
		request.addClickedPoint(point);
	}

	private void updateRequestSetTarget(Object target) {
		request.setTarget(target);
	}

	private void handleStartDrawConnection(Point mousePosition, IHandle h) {
		assert mousePosition != null;
		assert h != null;

		drawConnectionInProgress = true;
		handle = h;
		// A fresh request replaces the probe, so no clicked points carry over.
		createNewRequest();
		updateRequestSetCurrentPosition(mousePosition);
		handle.showTargetFeedback(getRequest());
	}

	private void handleDrawConnectionInProgressMouseMoved(IEMouseMove moveEvent) {
		assert moveEvent != null : "moveEvent is null";
		handle.eraseTargetFeedback(getRequest());
		updateRequestSetCurrentPosition(moveEvent.getCurrentPosition());
		handle.showTargetFeedback(getRequest());
	}

	private void handleDrawConnectionInProgressPointClicked(IEMouseButtonClicked clickEvent) {
		assert clickEvent != null : "clickEvent is null";
		handle.eraseTargetFeedback(getRequest());
		updateRequestAddClickedPoint(clickEvent.getCurrentPosition());
		handle.showTargetFeedback(getRequest());
	}

	private void handleFinisheDrawConnection(IEMouseButtonClicked clickEvent) {
		assert clickEvent != null : "clickEvent is null";

		// The target is the handle under the pointer if there is one, otherwise the result of
		// getTargetAscending on the hit edit part, otherwise null.
		Object target = getHandle(clickEvent.getCurrentPosition());
		if (target == null) {
			EditPart hit = getHit(clickEvent.getCurrentPosition(), false);
			if (hit != null) {
				target = getTargetAscending(hit);
			}
		}

		// Position and target are set before getCommand so the handle builds the command from the
		// final end point.
		updateRequestSetCurrentPosition(clickEvent.getCurrentPosition());
		updateRequestSetTarget(target);
		Command command = handle.getCommand(getRequest());
		executeCommand(command);
		cancel();
	}

	public Cursor getCursor() {
		Cursor cursor = null;

		Point position = getTool().getState().getMousePosition();

		IHandle handleHit = getHandle(position);
		if (handleHit != null){
			int commandType = handleHit.getCommandType(this.getRequestType());
			cursor = getCursorByCommandType(commandType);
		}

		return cursor;

	}

}
