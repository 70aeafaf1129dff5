/*
 * Zooms the plan view to a rectangle dragged with the left mouse button. A left press without Alt,
 * with the other buttons up, records the start point, shows rectangle feedback on the feedback
 * layer and sets a cross cursor. Moves then resize the feedback. Releasing the left button hands
 * the spanned rectangle to the zoom manager, switches to the viewer's default tool and clears the
 * drag state through cancel. getCursor reports a lens cursor for the tool.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.edit.IZoomMgr;
import com.velrevia.planagent.planeditor.edit.PEPlan;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Cursor;

public class IPMagnifyByClickNDrag extends AbstractInputProcessor {

	private static final ILogger logger = Logger.getLogger(IPMagnifyByClickNDrag.class);

	/** border around the zoomed area, in pixels */
	private static final double BORDER_AFTER_ZOOM_IN_PIXELS = 0d;

	private final IRectangleFeedback feedback; 
	/**
	 * Set when a drag starts; cancel clears it.
	 */
	IFigure feedbackLayer = null;
	
	private boolean dragInProgress = false;
	private Point startPoint = null;

	
	protected IPMagnifyByClickNDrag(GenericTool tool) {
		super(tool);
		
		this.feedback = RectangleFeedbackFactory.createRectangleFeedback();
	}
	
	public int handleEvent(InputEvent event) {
		
		if (dragInProgress) {
			if (doesUserWishToCancel(event)) {
				cancel();
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			}
			
			if (event instanceof IEMouseMove) {
				IEMouseMove moveEvent = (IEMouseMove)event;
				handleDragInProgress(moveEvent.getCurrentPosition());
			} else if (event instanceof IEMouseButtonReleased) {
				if (!getTool().getState().isMouseButtonDown(1)){
					IEMouseButtonReleased releaseEvent = (IEMouseButtonReleased)event;
					handleFinishDrag(releaseEvent.getCurrentPosition());
					return EVENT_CONSUMED_PROCESSING_COMPLETED;
				}
			}
			
			// While dragging, all events are consumed, including releases of other buttons while
			// the left one is still down.
			return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
		} else {
			if (event instanceof IEMouseButtonClicked) {
				IEMouseButtonClicked clickEvent = (IEMouseButtonClicked)event;
				IInputState state = getTool().getState();
				
				// A press with Alt held is not consumed and starts no drag.
				if( clickEvent.getButton() == 1 && clickEvent.getTimes() <= 1 && clickEvent.isButtonStillPressed()
						&& !state.isMouseButtonDown(2) && !state.isMouseButtonDown(3) && !state.isAltKeyDown()){
					Point position = clickEvent.getCurrentPosition();
					handleStartDrag(position);
					
					return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
				}
			}
			return EVENT_NOT_CONSUMED;
		}
	}
	
	public void cancel() {
		dragInProgress = false;
		startPoint = null;
		
		// Without a feedback layer nothing was shown, so the cursor reset below is skipped too.
		if(feedbackLayer == null){
			return;
		}
		
		feedback.hideFeedback(feedbackLayer);
		feedbackLayer = null;
		
		getTool().setCursor(null);
	}
	
	@Override
	protected Request getRequest() {
		return null;
	}

	private void handleStartDrag(Point position) {
		if (logger.isDebugEnabled()) {
			logger.debug(67, "handleStartSelection(Point position = "+position+") - start");
		}
		
		assert position != null : "position is null";
		
		// The start point kept below is a copy, so later changes to the event's Point object
		// cannot shift the rectangle's anchor.
		dragInProgress = true;
		
		// get the start point copy and translate to relative coordinates:
		startPoint = position.getCopy(); 
		Point startPointCopy = new Point(startPoint);
		Point endPoint = new Point(position);
		feedback.translateToRelative(startPointCopy);
		feedback.translateToRelative(endPoint);
		
		feedbackLayer = getFeedbackLayer();
		if(feedbackLayer != null){
			feedback.showFeedback(feedbackLayer);
		}
		getTool().setCursor(org.eclipse.draw2d.Cursors.CROSS);
		
		if (logger.isDebugEnabled()) {
			logger.debug(67, "handleStartSelection() - end");
		}
	}

	private void handleDragInProgress(Point position) {
		assert position != null : "Position is null";
		assert getTool().getState().isMouseButtonDown(1) : "Mouse button during selection with marquee tool isn't down; probably an event got lost";
		
		// get the start point copy and translate to relative coordinates:
		Point startPointCopy = new Point(startPoint);
		Point endPoint = new Point(position);
		feedback.translateToRelative(startPointCopy);
		feedback.translateToRelative(endPoint);

		// Only copies are translated, so startPoint keeps the event coordinates that
		// handleFinishDrag combines with the release point.
		feedback.updateFeedback(startPointCopy, endPoint);
	}

	private void handleFinishDrag(Point position) {
		if (logger.isDebugEnabled()) {
			logger.debug(67, "handleFinishSelection(Point position = "+position+") - start");
		}

		assert position != null : "Position is null";

		// The rectangle spans both points whichever way the drag went; a drag from (100,80) to
		// (40,20) gives x=40 and y=20.
		Rectangle dragRectangle = new Rectangle(startPoint, position);
		IZoomMgr zoomMgr = ((PEPlan)getTool().getCurrentViewer().getContents()).getViewMgr().getZoomMgr();
		zoomMgr.setCalculatedZoom(dragRectangle.x, dragRectangle.y, dragRectangle.width, dragRectangle.height, BORDER_AFTER_ZOOM_IN_PIXELS);
		// cancel runs last, hiding the feedback and resetting the cursor after the zoom is set and
		// the tool switch is requested.
		getTool().setToolToSwitchTo((GenericTool)getTool().getCurrentViewer().getEditDomain().getDefaultTool(), true);
		this.cancel();

		if (logger.isDebugEnabled()) {
			logger.debug(67, "handleFinishSelection() - end");
		}

	}

	public Cursor getCursor() {
		return Cursors.LENS;
	}
	
}
