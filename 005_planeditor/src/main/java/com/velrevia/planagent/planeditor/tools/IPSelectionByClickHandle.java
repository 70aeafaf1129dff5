/*
 * Executes the command of a HandlePointCreatePlanElementStructure handle when it is plainly
 * clicked. It applies the same button and Alt filters as IPSelectionByClick and declines Ctrl,
 * still-pressed, right and double clicks. Only a remaining single click on such a handle builds a
 * new request, runs the handle's command and consumes the event.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.planagent.planeditor.commands.RQSelectionByClickHandle;
import com.velrevia.planagent.planeditor.handles.HandlePointCreatePlanElementStructure;
import com.velrevia.planagent.planeditor.handles.IHandle;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.graphics.Cursor;

public class IPSelectionByClickHandle extends AbstractInputProcessor {

	/**
	 * Replaced with a fresh instance on every handled click, and null before the first one.
	 */
	private RQSelectionByClickHandle request;

	public IPSelectionByClickHandle(GenericTool tool) {
		super(tool);
	}

	protected Request getRequest() {
		return request;
	}

	public void cancel() {
	}

	public Cursor getCursor() {
		return null;
	}

	public int handleEvent(InputEvent event) {
		if (event instanceof IEMouseButtonClicked) {
			IEMouseButtonClicked emb = (IEMouseButtonClicked) event;
			IInputState state = getTool().getState();

			// if other buttons are pressed fall out
			for (int i = 1; i <= 3; i++) {
				if ((i != emb.getOSButton()) && (state.isMouseButtonDown(i))) {
					return EVENT_NOT_CONSUMED;
				}
			}

			// if ALT key is down fall out
			if (state.isAltKeyDown()) {
				return EVENT_NOT_CONSUMED;
			}

			if (state.isControlKeyDown() && !emb.isButtonStillPressed()) {
				return EVENT_NOT_CONSUMED;
			} else if (emb.isButtonStillPressed() || emb.getButton() == 3) {
				return EVENT_NOT_CONSUMED; // other processors do the job
			} else if (emb.getTimes() == 2) {
				return EVENT_NOT_CONSUMED;
			} else {
				IHandle handle = getHandle(emb.getCurrentPosition());
				// Clicks on other handle types, or where no handle is found, are left unconsumed
				// for the other processors.
				if (handle != null && handle instanceof HandlePointCreatePlanElementStructure) {
					request = new RQSelectionByClickHandle("fast draw handle");
					Command command = handle.getCommand(request);
					executeCommand(command);
					return EVENT_CONSUMED_PROCESSING_COMPLETED;
				} else {
					return EVENT_NOT_CONSUMED; // other processors do the job
				}
			}
		}

		return EVENT_NOT_CONSUMED;
	}

}
