/*
 * Ends a zoom mode that was turned on from the keyboard by switching back to the viewer's default
 * tool. This happens on a cancel gesture, or, when the ZoomTool is key-activated, on a key release
 * that leaves Shift or Ctrl up.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Cursor;

public class IPKeyDisableMagnify extends AbstractInputProcessor {
	
	private static final ILogger logger = Logger.getLogger(IPKeyDisableMagnify.class);

	private Request request;
	
	public IPKeyDisableMagnify(GenericTool tool) {
		super(tool);
	}

	protected Request getRequest() {
		return request;
	}
	
	public int handleEvent(InputEvent event) {
		if (doesUserWishToCancel(event)) {
			handleNoShiftCtrl();
			return EVENT_CONSUMED_PROCESSING_COMPLETED;
		}
		
		// The cast means this processor may only be attached to a ZoomTool.
		ZoomTool myTool = (ZoomTool)getTool();
		if (myTool.isKeyActivated()) {
			if (event instanceof IEKeyUp) {
				IInputState state = getTool().getState();
				// Releasing either key is enough; the mode holds only while both keys stay down.
				if (!state.isShiftKeyDown() || !state.isControlKeyDown()) {
					handleNoShiftCtrl();
					return EVENT_CONSUMED_PROCESSING_COMPLETED;
				}
			} else if (event instanceof IEKeyDown) {
			}
		}
		
		return EVENT_NOT_CONSUMED;
	}
	
	private void handleNoShiftCtrl() {
		if (logger.isDebugEnabled()) {
			logger.debug(61, "handleShiftCtrl() - start");
		}
		
		getTool().setToolToSwitchTo((GenericTool)getTool().getCurrentViewer().getEditDomain().getDefaultTool(), false);
		
		if (logger.isDebugEnabled()) {
			logger.debug(61, "handleShiftCtrl() - end");
		}
	}

	public void cancel() {
		/* not required */
	}
	
	public Cursor getCursor() { return null; }

}
