/*
 * Edit handle for a whole outline given as a point list: a drag request becomes a command that
 * moves the request's elements by the drag vector, measured in plan coordinates. The points and
 * the closed-drawing flag are fixed at construction and read back through getters. getCommandType
 * reports a plain move for "drag handle" and no type for any other request type.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.commands.AbstractCommand;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQDragNDropHandle;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class HandleOutline extends AbstractHandle implements IHandleOutline {

	/**
	 * Whether the outline is drawn closed; it is only stored here and returned by isClosedDraw.
	 */
	private final boolean closedDraw;
	private final Points pointList;


	public HandleOutline(EditPart editPart, EditMgr viewManager, FeedbackManager feedbackManager, IPMPointListRO pointList, boolean closedDraw, int type) {
		// Takes the model point list's points and passes them to the other constructor, so both
		// paths share its null check.
		this(editPart, viewManager, feedbackManager, pointList.getPoints(), closedDraw, type);
	}

	public HandleOutline(EditPart editPart, EditMgr viewManager, FeedbackManager feedbackManager, Points pointList, boolean closedDraw, int type) {
		super(editPart, viewManager, feedbackManager, type);
		
		assert pointList != null : "pointList is null";

		this.pointList = pointList;
		this.closedDraw = closedDraw;
	
	}


	public Points getPosition() {
	
		return pointList;
	}

	public boolean isClosedDraw() {
		return closedDraw;
	}

	/**
	 * Only drag-and-drop requests produce a command; any other request yields null.
	 */
	public Command getCommand(Request request) {
		Command cmd = null;
		
		if (request instanceof RQDragNDropHandle) {

			RQDragNDropHandle dndreq = (RQDragNDropHandle) request;

			Point fromScreen = dndreq.getFrom();
			Point toScreen = dndreq.getTo();

			com.velrevia.lib.geometry.Point start = transformToPlanCoordinates(fromScreen);
			com.velrevia.lib.geometry.Point end = transformToPlanCoordinates(toScreen);
			// Both ends are converted to plan coordinates before the difference is taken, so the
			// move is in model units; plan points (10,10) and (15,12) give a translation of (5,2).
			GeoVector translation = new GeoVector(start, end);

			List elements = dndreq.getElements();
			ICommandContext commandContext = ((PEPlanElement) getEditPart()).getCommandContext();
			cmd = IIUtilities.createCMMoveCommand(elements, translation, dndreq.getMoveChildrenAlso(), commandContext);
		}
		return cmd;
	}

	public int getCommandType(String requestType) {

		int commandType = AbstractCommand.TYPE_NONE;
		
		if("drag handle".equals(requestType)) {
			commandType = AbstractCommand.TYPE_MOVE;
		}
		
		return commandType;
	}

}
