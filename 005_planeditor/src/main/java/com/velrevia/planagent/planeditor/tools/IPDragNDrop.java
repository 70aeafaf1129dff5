/*
 * Drags selected plan elements with the mouse and builds a move command on release. A single press
 * of button 1 on a selected element starts the drag. Mouse moves and key events then redraw the
 * target feedback and cursor, and the release asks the plan for a command, executes it and resets
 * all state. Between events the drag lives in dragNDropInProgress, startPoint, dragItems, plan and
 * request, which cancel clears together. Shift means move children too and Control means create a
 * copy; both are reread on every event. When debug channel 73 is on, each drag step is timed into
 * a static ring buffer shared by all instances.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.commands.RQMove;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.SelectionManager;
import com.velrevia.planagent.planeditor.edit.Utilities;

import de.plans.lib.util.LocalisationUtils;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.graphics.Cursor;

/**
 * Class for Drag-n-Drop movement.
 */

public class IPDragNDrop extends AbstractInputProcessor {
	
    private static final ILogger logger = Logger.getLogger(IPDragNDrop.class);
    
    private static final ProfileQueue profileQueue = new ProfileQueue();
	
	private PEPlan plan;
	private final SelectionManager selectionManager;

	/**
	 * Holds a plain Request before the drag and while the pointer is outside the viewport, and an
	 * RQMove while the drag is inside it.
	 */
	private Request request;  // Request to update the feedback
	
	/**
	 * True from handleStartDragNDrop until cancel; while true, handleEvent consumes every event.
	 */
	private boolean dragNDropInProgress = false;
	private Point startPoint = null;
	private List dragItems = null;

	protected IPDragNDrop(GenericTool tool, final SelectionManager selectionManager) {
		super(tool);
		assert (selectionManager != null);
		this.selectionManager = selectionManager;
		request = new Request();
		request.setType(RequestConstants.REQ_MOVE);
	}

    @Override
	public int handleEvent(final InputEvent event) {
		final boolean moveChildrenAlso = getTool().getState().isShiftKeyDown();
		final boolean createCopy = getTool().getState().isControlKeyDown();

		if ( dragNDropInProgress ) {
			// Cancelling resets state and removes feedback but executes no command.
			if (doesUserWishToCancel(event)) {
				cancel();
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			} 
			if ( event instanceof IEMouseMove ) {
				final IEMouseMove moveEvent = (IEMouseMove)event;
				handleDragNDropInProgress(moveEvent.getCurrentPosition(), moveChildrenAlso, createCopy);
			} else if ( event instanceof IEKey ) {
				// A key event passes no position, so updateRequest keeps the last offset; pressing
				// or releasing Shift or Control therefore refreshes the feedback without moving
				// the mouse.
				handleDragNDropInProgress(null, moveChildrenAlso, createCopy);
			} else if (event instanceof IEMouseButtonReleased && ! getTool().getState().isMouseButtonDown(1)) {
				final IEMouseButtonReleased releaseEvent = (IEMouseButtonReleased)event;
				handleFinishDragNDrop(releaseEvent.getCurrentPosition(), moveChildrenAlso, createCopy);
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			} 
			
			// Events of other types are swallowed while dragging, so other processors do not see
			// them.
			return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
		} 
			
		if ( event instanceof IEMouseButtonClicked ) {
			final IEMouseButtonClicked clickEvent = (IEMouseButtonClicked)event;
			final IInputState state = getTool().getState();
			// Only a single click of button 1 that is still held, with buttons 2 and 3 up, can
			// start a drag.
			if (clickEvent.getButton() != 1
					|| clickEvent.getTimes() > 1
					|| !clickEvent.isButtonStillPressed()
					|| state.isMouseButtonDown(2)
					|| state.isMouseButtonDown(3)) {
				return EVENT_NOT_CONSUMED;
			}
			
			final Point position = clickEvent.getCurrentPosition();
			final EditPart hit = getHit(position, true);
			// The hit must be a PEPlanEditPart but not the PEPlan itself, so pressing on empty
			// plan area starts nothing.
			if (hit != null && hit instanceof PEPlanEditPart && !(hit instanceof PEPlan)) {
				final EditPart lowest = Utilities.getEditPartAtLevel(hit, 1);
				// The drag starts if either the hit part or its level-1 part from Utilities is
				// selected.
				if (selectionManager.getSelectedItems(getTool().getCurrentViewer()).contains(lowest) || selectionManager.getSelectedItems(getTool().getCurrentViewer()).contains(hit)) {
					handleStartDragNDrop(position, moveChildrenAlso, createCopy);
				} else if( logger.isDebugEnabled(74) ) {
					logger.debug(74, "--------------------- move non selected object ----------------------");
				}
				// A press on an unselected element is still consumed, but no drag starts and
				// dragNDropInProgress stays false.
				return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
			}
		}
		
		return EVENT_NOT_CONSUMED;
	}

	public void cancel(){
		dragNDropInProgress = false;
		startPoint = null;
		dragItems = null;
		eraseTargetFeedback();
		plan = null;		
		//Objekt neu anlegen, um alle Referenzen zu löschen
		request = new Request();
		request.setType(RequestConstants.REQ_MOVE);
		// Clearing the cursor lets the tool fall back to its default.
		getTool().setCursor(null);
	}

	protected Request getRequest() {
		return request;
	}
	
	// change current Request (REQ_MOVE) and add the current movement (diffX / diffY) to feedbackObject.
	// this method will be called from handleStartDragNDrop, handleDragNDropInProgress, handleFinishDragNDrop
	private void updateRequest(Point currentPosition, final boolean contentHasChanged, final boolean moveChildrenAlso, final boolean createCopy) {
		// The viewport bounds run from 0 to the control's width and height in pixels.
		final int viewPortWidth = getTool().getCurrentViewer().getControl().getSize().x;
		final int viewPortHeight = getTool().getCurrentViewer().getControl().getSize().y;

		// Example: with a width of 800, a position x = 805 replaces the request with a plain
		// Request, dropping the move offset. The next position inside then finds no RQMove and
		// builds a new one.
		if(currentPosition != null	&& (currentPosition.x < 0 || currentPosition.y < 0
									|| currentPosition.x > viewPortWidth
									|| currentPosition.y > viewPortHeight)) {
			request = new Request();
			if( logger.isDebugEnabled(74) ) {
				logger.debug(74, "--------------------- ignore Request ----------------------");
			}
			return;
		}
		
		// A key event after the pointer left the viewport has no offset to reuse, so the request
		// stays plain.
		if( currentPosition == null && !(request instanceof RQMove)) {
			request = new Request();
		} else {
			int diffx, diffy;
			if(currentPosition != null) {
				// The offset is always relative to the drag start, not the previous event: start
				// (100,50) and current (130,40) give a move of (30,-10).
				diffx = currentPosition.x - startPoint.x;
				diffy = currentPosition.y - startPoint.y;
			} else {
				// With no position, only a key event, the RQMove keeps its stored offset.
				final RQMove moveRequest = (RQMove)request;
				diffx = moveRequest.getMoveX();
				diffy = moveRequest.getMoveY();
			}
			boolean createNewRequest;
			if (request instanceof RQMove) {          		
				final RQMove moveRequest = (RQMove)request;
				// A change of content or modifiers needs a fresh RQMove because those flags are
				// fixed at construction; otherwise only the offsets of the existing request are
				// changed.
				createNewRequest = contentHasChanged
				|| moveRequest.getMoveChildrenAlso() != moveChildrenAlso
				|| moveRequest.getCreateCopy() != createCopy;
				if( !createNewRequest ) {
					moveRequest.setMoveX(diffx);
					moveRequest.setMoveY(diffy);
				}
			} else {
				createNewRequest = true;
			}
			
			if(createNewRequest) {
				request = new RQMove(diffx, diffy, dragItems, moveChildrenAlso, createCopy);
			}
		}
	}

	/** Start DragNDrop **/
	private void handleStartDragNDrop(final Point position, final boolean moveChildrenAlso, final boolean createCopy) {
		assert (position != null);
		dragNDropInProgress = true;
		// A copy of the position is stored, so later changes to the event's Point cannot shift the
		// drag origin.
		startPoint = position.getCopy();
		
		dragItems = selectionManager.getSelectedItems(getTool().getCurrentViewer());
		
		// The plan is the level-0 part above the part under the start point; handleFinishDragNDrop
		// later asks it for the command.
		plan = (PEPlan) Utilities.getEditPartAtLevel(getHit(startPoint, false), 0);
		
		if(logger.isDebugEnabled(74)) {
			logger.debug(74, "handleStartDragNDrop() - dragItems = " + dragItems);
		}
		
		// Fire initial Request, Feedback and MouseCursor:
		final boolean contentHasChanged = true;
		// Passing true forces a fresh RQMove with offset (0,0) carrying the current selection and
		// modifier flags.
		updateRequest(position, contentHasChanged, moveChildrenAlso, createCopy);
		eraseTargetFeedback();
		showTargetFeedback();

		// command type codes for the cursor; the copy variants have the high bit set
		Cursor cursor;
		if(createCopy) {
			// The start cursor uses different command type codes than updateCursor uses for the
			// rest of the drag.
			cursor = getCursorByCommandType(-2147483642);
		} else {
			cursor = getCursorByCommandType(6);
		}
		getTool().setCursor(cursor);
	}
	
	/** drag next Feedback **/
	private void handleDragNDropInProgress(final Point position, final boolean moveChildrenAlso, final boolean createCopy) {
		// Also reached from key events, so it relies on button 1 staying down for the whole drag;
		// checked only when assertions are enabled.
		assert (getTool().getState().isMouseButtonDown(1));
		
		// Each phase gets a timestamp only when profiling is on; profileSample stays null
		// otherwise.
		ProfileSample profileSample = null;
		if(profile()) {
			profileSample = new ProfileSample();
			profileSample.eventHandlingStarted();
		}
		
		eraseTargetFeedback();
		if(profile()) profileSample.feedbackRemoved();

		if(logger.isDebugEnabled(74)) {
			logger.debug(74, "handleDragNDropInProgress() - dragItems = " + dragItems);
		}
		
		// Create new Request:
		final boolean contentHasChanged = false;
		updateRequest(position, contentHasChanged, moveChildrenAlso, createCopy);
		if(profile()) profileSample.requestUpdated();
		
		final int viewPortWidth = getTool().getCurrentViewer().getControl().getSize().x;
		final int viewPortHeight = getTool().getCurrentViewer().getControl().getSize().y;
		// This repeats the bounds test of updateRequest; a null position from a key event counts
		// as inside.
		final boolean isOutsideWidget = position != null
					&& (position.x < 0 || position.y < 0
						|| position.x > viewPortWidth
						|| position.y > viewPortHeight);

		if( !isOutsideWidget ) {
			final Cursor cursor = updateCursor(createCopy);
			getTool().setCursor(cursor);
		} else {
			getTool().setCursor( org.eclipse.draw2d.Cursors.NO );
		}
		if(profile()) profileSample.cursorUpdated();

		showTargetFeedback();
		if(profile()) {
			profileSample.feedbackCreated();
			
			profileQueue.put(profileSample);
		}
	}

	/** End DragNDrop **/
	private void handleFinishDragNDrop(final Point position, final boolean moveChildrenAlso, final boolean createCopy) {
		// Release always carries a position, so the final offset comes from the release point.
		assert (position != null);
		
		if(logger.isDebugEnabled(74)) {
			logger.debug(74, "handleFinishDragNDrop() - dragItems = " + dragItems);
		}
		final boolean contentHasChanged = false;
		updateRequest(position, contentHasChanged, moveChildrenAlso, createCopy);
		
		// plan was set in handleStartDragNDrop; the command is built from the final request, which
		// may be a plain Request when the release is outside the viewport.
		final Command command = plan.getCommand(getRequest());
		
		executeCommand(command);
		
		// cancel after executing clears the drag state and the feedback for the next drag.
		cancel();
	}
	
	/**
	 * Gives the hover cursor when no drag is running. It builds a trial RQMove with offset (0,0)
	 * and shows the move or copy cursor only if the hit plan understands it. It also overwrites
	 * startPoint and dragItems.
	 */
	public Cursor getCursor() {
		Cursor cursor = null;
		
		final Point position = getTool().getState().getMousePosition();
		final EditPart hit = getHit(position, true);

		if (hit != null && hit instanceof PEPlanEditPart && ! (hit instanceof PEPlan)) {
			// Unlike handleEvent, this checks only the hit part itself, not its level-1 part.
			if (selectionManager.getSelectedItems(getTool().getCurrentViewer()).contains(hit)) {
				final boolean moveChildrenAlso = getTool().getState().isShiftKeyDown();
				final boolean createCopy = getTool().getState().isControlKeyDown();

				startPoint = position.getCopy();
				dragItems = selectionManager.getSelectedItems(getTool().getCurrentViewer());
				
				if(logger.isDebugEnabled(74)) {
					logger.debug(74, "getCursor() - dragItems = " + dragItems);
				}
				final Request newRequest = new RQMove(0, 0, dragItems, moveChildrenAlso, createCopy);
				final PEPlan thePlanThatWasHit = (PEPlan) Utilities.getEditPartAtLevel(getHit(startPoint, false), 0);

				if (thePlanThatWasHit.understandsRequest(newRequest)) {
					cursor = updateCursor(createCopy);
				}
			}
		}
		
		return cursor;
	}
	
	/**
	 * Picks the copy or move cursor from its command type code for the current Control state.
	 */
	private Cursor updateCursor(final boolean createCopy) {
		Cursor cursor;
		if(createCopy) {
			cursor = getCursorByCommandType(-2147483644);
		} else {
			cursor = getCursorByCommandType(4);
		}
		return cursor;
	}
	
	// ***********************
	// Profiling of repeated drag events
	// ***********************
	
	private boolean profile() {
		// Profiling rides on debug channel 73, separate from the regular trace on channel 74.
		return logger.isDebugEnabled(73);
	}
	
	/**
	 * Timestamps of one drag step; nextEventHandlingStarted is filled in by the queue once the
	 * following sample arrives.
	 */
	private class ProfileSample {
		public long eventHandlingStarted;
		public long feedbackRemoved;
		public long requestUpdated;
		public long cursorUpdated;
		public long feedbackCreated;

		public long nextEventHandlingStarted;			
		
		
		public void eventHandlingStarted() {
			eventHandlingStarted = System.currentTimeMillis();
		}

		public void feedbackRemoved() {
			feedbackRemoved = System.currentTimeMillis();
		}

		public void requestUpdated() {
			requestUpdated = System.currentTimeMillis();
		}

		public void cursorUpdated() {
			cursorUpdated = System.currentTimeMillis();
		}

		public void feedbackCreated() {
			feedbackCreated = System.currentTimeMillis();
		}


		/**
		 * The five phase times are consecutive differences, so together they add up to
		 * getTotalTime.
		 */
		public long getRemoveFeedbackTime() { return (feedbackRemoved - eventHandlingStarted); }
		public long getUpdateRequestTime() { return (requestUpdated - feedbackRemoved); }
		public long getUpdateCursorTime() { return (cursorUpdated - requestUpdated); }
		public long getCreateFeedbackTime() { return (feedbackCreated - cursorUpdated); }
		public long getRemainingTime() { return (nextEventHandlingStarted - feedbackCreated); }
		public long getTotalTime() { return (nextEventHandlingStarted - eventHandlingStarted); }
	}
	
	/**
	 * Keeps the last 100 samples and logs timing statistics at most about every 500 ms.
	 */
	public static class ProfileQueue {
		private static final long STATISTIC_OUTPUT_INTERVALL = 500;
		private static final int RING_SIZE = 100;

		/**
		 * The array is static, so it is shared even if more than one queue exists.
		 */
		private static final ProfileSample[] RING_BUFFER = new ProfileSample[RING_SIZE];
		/**
		 * -1 means nothing has been written yet.
		 */
		private int currentRingWriteEntry = -1;
		private int ringEntries = 0;

		private long timeOfNextReport = System.currentTimeMillis();
		private int samplesSinceLastReport = 0;
		
		public void put(final ProfileSample sample) {
			if(currentRingWriteEntry >= 0) {
				// The new sample's start time closes the previous sample's idle gap.
				RING_BUFFER[currentRingWriteEntry].nextEventHandlingStarted = sample.eventHandlingStarted;
			}
			// Wraps around: after entry 99 comes entry 0, overwriting the oldest sample.
			currentRingWriteEntry = (currentRingWriteEntry + 1) % RING_SIZE;

			RING_BUFFER[currentRingWriteEntry] = sample;
			// Highest index written so far; it stays 0 only until the second sample.
			ringEntries = Math.max(ringEntries, currentRingWriteEntry);
			
			samplesSinceLastReport++;
			final long currentTime = System.currentTimeMillis();
			// On the first sample the first report is scheduled 500 ms ahead.
			if(ringEntries == 0) {
				timeOfNextReport = currentTime + STATISTIC_OUTPUT_INTERVALL;
			}
			if(currentTime >= timeOfNextReport) {
				printStatistics(samplesSinceLastReport);
				samplesSinceLastReport = 0;
				timeOfNextReport += STATISTIC_OUTPUT_INTERVALL;
				// If reporting fell more than one interval behind, restart from now: due 1000 at
				// time 1700 moves to 1500, still behind, so it becomes 2200.
				if(currentTime >= timeOfNextReport) {
					timeOfNextReport = currentTime + STATISTIC_OUTPUT_INTERVALL;
				}
			}
		}
		
		private void printStatistics(final int samplesSinceLastReport) {
			long removeFeedbackSum = 0;
			long updateRequestSum = 0;
			long updateCursorSum = 0;
			long createFeedbackSum = 0;
			long timeRemainingSum = 0;
			long totalSum = 0;
			
			// Skip the current sample, since the event following it has not started yet
			final int usableSamples = Math.min(samplesSinceLastReport, RING_SIZE)-1;
			int currentSample = currentRingWriteEntry;
			for(int i=0; i<usableSamples; i++) {
				// Walks backwards from the entry just before the current one.
				currentSample = (currentSample - 1 + RING_SIZE) % RING_SIZE;
				
				removeFeedbackSum += RING_BUFFER[currentSample].getRemoveFeedbackTime();
				updateRequestSum += RING_BUFFER[currentSample].getUpdateRequestTime();
				updateCursorSum += RING_BUFFER[currentSample].getUpdateCursorTime();
				createFeedbackSum += RING_BUFFER[currentSample].getCreateFeedbackTime();
				timeRemainingSum += RING_BUFFER[currentSample].getRemainingTime();
				totalSum += RING_BUFFER[currentSample].getTotalTime();
			}
			
			String statistic = "Editor IPDND-Profiling: "+usableSamples+" Samples";
			if(totalSum>0) {
				// Rate in samples per second from total milliseconds: 29 samples over 580 ms give
				// 50.
				statistic += ", "+LocalisationUtils.roundLocalized((1000.0*usableSamples)/(totalSum), 2, true)+" Samples/sec";
			}
			logger.debug(73, statistic);
			if(totalSum>0) {
				// Each phase is logged as its share of the total time, rounded to whole percent.
				statistic="remove Feedback: "+LocalisationUtils.roundLocalized((100.0*removeFeedbackSum)/totalSum, 0, true)+" %";
				logger.debug(73, statistic);
				statistic="update Request:  "+LocalisationUtils.roundLocalized((100.0*updateRequestSum)/totalSum, 0, true)+" %";
				logger.debug(73, statistic);
				statistic="update Cursor:   "+LocalisationUtils.roundLocalized((100.0*updateCursorSum)/totalSum, 0, true)+" %";
				logger.debug(73, statistic);
				statistic="create Feedback: "+LocalisationUtils.roundLocalized((100.0*createFeedbackSum)/totalSum, 0, true)+" %";
				logger.debug(73, statistic);
				statistic="time remaining:  "+LocalisationUtils.roundLocalized((100.0*timeRemainingSum)/totalSum, 0, true)+" %";
				logger.debug(73, statistic);
			}
		}
	}
	
	
}
