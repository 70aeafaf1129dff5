/*
 * Drives placing with a PlaceTool, whose plan placer turns the mouse position into a request whose
 * target feedback follows the pointer. The request and plan are fetched lazily on the first event
 * and rebuilt on each mouse move or trigger. A non-right click executes the plan's command for the
 * last request. Cancel, which also runs after that command, clears the state and asks the tool to
 * switch back to the edit domain's default tool.
 */
package com.velrevia.planagent.planeditor.tools;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.edit.PEPlan;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.graphics.Cursor;

public class IPPlace extends AbstractInputProcessor {
	private static final ILogger logger = Logger.getLogger(IPPlace.class);
	
	/**
	 * Null until the first handled event and again after cancel; getTool() must be a PlaceTool for
	 * the casts that fill it.
	 */
	private Request request;
	private PEPlan plan;

	public IPPlace(GenericTool tool) {
		super(tool);
	}

	@Override
	protected Request getRequest() {
		return request;
	}

	public int handleEvent(InputEvent event) {
		if (doesUserWishToCancel(event)) {
			cancel();

			int ret;
			ret = EVENT_CONSUMED_PROCESSING_COMPLETED;
			if (logger.isTraceEnabled()) {
				logger.trace("handleEvent(InputEvent) - end - return value = " + ret); //$NON-NLS-1$
			}
			return ret;
		}

		IInputState is = getTool().getState();
		if (request == null) {
			if(logger.isDebugEnabled(74)) {
				logger.debug(74, "request is null --> update request");
			}
			
			request = ((PlaceTool) getTool()).getPlanPlacer().updateRequest(is.getMousePosition());
		}

		if (plan == null) {
			plan = (PEPlan) getTool().getCurrentViewer().getContents();
			showTargetFeedback();
		}
		
		if (event instanceof IETrigger) {
			if(logger.isDebugEnabled(74)) {
				logger.debug(74, "IETrigger --> update request");
			}
			
			Point m = getTool().getState().getMousePosition();
			request = ((PlaceTool)getTool()).getPlanPlacer().updateRequest(m);

			// Erasing before showing removes the feedback drawn for the previous request.
			eraseTargetFeedback();
			showTargetFeedback();

			return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
		} else if (event instanceof IEMouseMove) {
			if(logger.isDebugEnabled(74)) {
				logger.debug(74, "IEMouseMove --> update request");
			}
			
			IEMouseMove mem = (IEMouseMove) event;
			Point m = mem.getCurrentPosition();
			request = ((PlaceTool)getTool()).getPlanPlacer().updateRequest(m);

			eraseTargetFeedback();
			showTargetFeedback();

			return EVENT_CONSUMED_PROCESSING_INCOMPLETE;
		} else if (event instanceof IEMouseButtonClicked) {
			if(logger.isDebugEnabled(74)) {
				logger.debug(74, "IEMouseButtonClicked --> don't update request");
			}

			// The click's own position is not used; the command comes from the request built at
			// the last move or trigger.
			Command command = plan.getCommand(getRequest());
			executeCommand(command);
			cancel();

			return EVENT_CONSUMED_PROCESSING_COMPLETED;
		}

		return EVENT_NOT_CONSUMED;
	}

	public void cancel() {
		eraseTargetFeedback();

		plan = null;
		request = null;
		
		getTool().setToolToSwitchTo((GenericTool) getTool().getCurrentViewer().getEditDomain().getDefaultTool(), false);
	}

	public Cursor getCursor() {
		return null;
	}
	
	@Override
	protected boolean doesUserWishToCancel(InputEvent event) {
		boolean doesUserWishToCancel = super.doesUserWishToCancel(event);
		// Button 3 is checked here, before handleEvent branches, so a right click cancels without
		// executing any command.
		if (event instanceof IEMouseButtonClicked) {
			IEMouseButtonClicked emb = (IEMouseButtonClicked) event;
			// right mouse button cancels placing
			if(emb.getButton()==3){
				doesUserWishToCancel = true;
			}
		}
		return doesUserWishToCancel;
	}

}
