/*
 * Switches to a key-activated ZoomTool when a key goes down while Ctrl and Shift are both held.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Cursor;

public class IPKeyEnableMagnify extends AbstractInputProcessor {
	
	private static final ILogger logger = Logger.getLogger(IPKeyEnableMagnify.class);

	private Request request;
	
	public IPKeyEnableMagnify(GenericTool tool) {
		super(tool);
	}

	protected Request getRequest() {
		return request;
	}
	
	public int handleEvent(InputEvent event) {
		
		if (event instanceof IEKeyDown) {
			IInputState state = getTool().getState();
			// The test runs on every key press, so the mode starts when the second of the two keys
			// goes down, in either order.
			if (state.isControlKeyDown() && state.isShiftKeyDown()) {
				handleShiftCtrl();
				return EVENT_CONSUMED_PROCESSING_COMPLETED;
			}
		}
		return EVENT_NOT_CONSUMED;
	}
	
	private void handleShiftCtrl() {
		if (logger.isDebugEnabled()) {
			logger.debug(61, "handleShiftCtrl() - start");
		}
		
		ZoomTool newZoomTool = new ZoomTool();
		// isKeyActivated on the new tool is what the release check in IPKeyDisableMagnify tests.
		newZoomTool.setKeyActivated(true);
		getTool().setToolToSwitchTo(newZoomTool, true);	

		if (logger.isDebugEnabled()) {
			logger.debug(61, "handleShiftCtrl() - end");
		}
	}

	public void cancel() {
		/* not required */
	}

	public Cursor getCursor() { return null; }
	
}
