/*
 * Zooms the plan view on mouse clicks: a left click zooms in around the click point, a right click
 * zooms out, and a cancel gesture returns to the viewer's default tool.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.planagent.planeditor.edit.IZoomMgr;
import com.velrevia.planagent.planeditor.edit.PEPlan;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Cursor;

public class IPMagnifyByClick  extends AbstractInputProcessor {

	public IPMagnifyByClick(GenericTool tool) {
		super(tool);
	}

	@Override
	protected Request getRequest() {
		return null;
	}

	public int handleEvent(InputEvent event) {
		if (doesUserWishToCancel(event)) {
			// The tool switch is requested before cancel, which has nothing to reset.
			getTool().setToolToSwitchTo((GenericTool)getTool().getCurrentViewer().getEditDomain().getDefaultTool(), true);
			cancel();
			return EVENT_CONSUMED_PROCESSING_COMPLETED;
		}
		
		if (event instanceof IEMouseButtonClicked) {
			IEMouseButtonClicked clickEvent = (IEMouseButtonClicked)event;

			// Every click is consumed, including middle clicks, which the switch ignores.
			handleClick(clickEvent.getButton(), clickEvent.getCurrentPosition());
			return EVENT_CONSUMED_PROCESSING_COMPLETED;
		}
		
		return EVENT_NOT_CONSUMED;
	}

	private void handleClick(int button, Point position) {
		EditPartViewer viewer = getTool().getCurrentViewer();
		// Assumes the viewer's contents are a PEPlan; the zoom manager comes from its view
		// manager.
		IZoomMgr zoomMgr = ((PEPlan) viewer.getContents()).getViewMgr().getZoomMgr();
		switch (button) {
			case 3 :
				zoomMgr.zoomOut();
				break;
			case 1 :
				zoomMgr.zoomIn(position.x, position.y);
				break;
		}
	}

	public void cancel() {
		/* nothing to do */
	}

	public Cursor getCursor() {
		return null;
	}

}
