/*
 * Runs a ZoomAction on the active editor for the zoom entry chosen through the command's actionID
 * parameter. The event's parameter value is used as a key into the value map that the command's
 * parameter definition supplies, and the mapped string becomes the action id. Lookup failures are
 * logged, not rethrown.
 */
package com.velrevia.planagent.planeditor.menu.handlers;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planeditor.actions.ZoomAction;

import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IParameter;
import org.eclipse.core.commands.IParameterValues;
import org.eclipse.core.commands.ParameterValuesException;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.handlers.HandlerUtil;

public class CHViewZoom extends AbstractHandler {

	private static final ILogger logger = Logger.getLogger(CHViewZoom.class);

	/**
	 * Name of the command parameter, used both to read the event's value and to find the parameter
	 * definition.
	 */
	private static final String ACTION_ID = "actionID";

	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		final IEditorPart activeEditor = HandlerUtil.getActiveEditor(event);

		String parameterValue = event.getParameter(ACTION_ID);
		try {
			final Command command = event.getCommand();
			final IParameter parameter = command.getParameter(ACTION_ID);

			final IParameterValues values = parameter.getValues();
			final Map<?, ?> parameterValues = values.getParameterValues();
			// A key missing from the map gives null, and then no zoom runs.
			final String actionID = (String)parameterValues.get(parameterValue);
			if (actionID != null) {
				final ZoomAction zoomAction = new ZoomAction(activeEditor, actionID);
				zoomAction.run();
			}

		} catch (final ParameterValuesException e) {
			// Both exceptions end the call after logging, so the menu entry has no effect.
			logger.error("zoom value for menu entry cannot be found", e);
		} catch (final NotDefinedException e) {
			logger.error("zoom value for menu entry cannot be found", e);
		}
		return null;
	}
}
