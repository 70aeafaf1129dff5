/*
 * Turns Ctrl plus the mouse wheel into zooming of the plan in the tool's current viewer. Wheel
 * events that arrive while the tool state reports Ctrl down go to the plan's zoom manager and are
 * consumed, and all other events pass on.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.planagent.planeditor.edit.IZoomMgr;
import com.velrevia.planagent.planeditor.edit.PEPlan;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Cursor;

public class IPMagnifyByWheel extends AbstractInputProcessor{

	public IPMagnifyByWheel(GenericTool tool) {
		super(tool);
	}

	@Override
	protected Request getRequest() {
		return null; // no request
	}

	public int handleEvent(InputEvent event) {
		if (doesUserWishToCancel(event)) {
			cancel();
			return EVENT_CONSUMED_PROCESSING_COMPLETED;
		}
		if(getTool().getState().isControlKeyDown()){
			if(event instanceof IEMouseWheel) {
				IEMouseWheel mouseWheelEvent = (IEMouseWheel)event;
				handleWheel(mouseWheelEvent.getCount(), mouseWheelEvent.getCurrentPosition());
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			}
	
		}
		
		return EVENT_NOT_CONSUMED;
	}
		
	private void handleWheel(int count, Point position) {
		EditPartViewer viewer = getTool().getCurrentViewer();
		// The cast requires the viewer's contents to be a PEPlan; any other contents throw
		// ClassCastException here.
		IZoomMgr zoomMgr = ((PEPlan)viewer.getContents()).getViewMgr().getZoomMgr();
		
		// Only the sign counts: any positive count zooms in once at the pointer, while zero or a
		// negative count zooms out with no position.
		if(count > 0) {
			zoomMgr.zoomIn(position.x, position.y);
		} else {
			zoomMgr.zoomOut();
		}		
	}
	
	@Override
	public void cancel() {
	}

	@Override
	public Cursor getCursor() {
		return null;
	}

}
