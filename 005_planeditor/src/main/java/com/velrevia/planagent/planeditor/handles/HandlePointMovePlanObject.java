/*
 * Turns a drag on one handle into a command that moves a whole plan object. getPosition puts the
 * handle at the centre of the bounding box of the object's points. getCommand converts the drag's
 * start and end screen points to plan coordinates and builds the translation between them. It then
 * wraps the object in the move command that matches its kind. getCommandType reports a move only
 * for "drag handle" requests, and the handle supplies no direction and no pixel offset.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planeditor.commands.AbstractCommand;
import com.velrevia.planagent.planeditor.commands.CMMoveFigureStructure;
import com.velrevia.planagent.planeditor.commands.CMMoveGraphicalSupplementStructure;
import com.velrevia.planagent.planeditor.commands.RQDragNDropHandle;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;

import de.plans.lib.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * This class is responsible for implementing dragging of the whole plan
 * object at one point of the plan object.
 */
public class HandlePointMovePlanObject extends AbstractHandle implements IHandlePoint {

	private static final Logger logger = Logger.getLogger(HandlePointMovePlanObject.class);


	/**
	 * The object that is moved as a whole; set once in the constructor and used both for the
	 * handle position and as the item put into the move command.
	 */
	PEPlanObject planObject;
	
	public HandlePointMovePlanObject(final PEPlanObject planObject, final EditMgr viewManager, final FeedbackManager feedbackManager, final int type) {
		super(planObject, viewManager, feedbackManager, type);
		
		if (logger.isTraceEnabled()) {
			logger.trace("HandlePoint(PEPlanObject planObject = "+planObject+", ViewMgr viewManager = "+viewManager+", FeedbackManager feedbackManager = "+feedbackManager+", IPMPlanObjectRO planObject = "+planObject+", int type = "+type+") - start");
		}
	
		// Checked only when assertions are enabled; a null object would otherwise fail later in
		// getPosition or getCommand.
		assert (planObject != null);
		this.planObject = planObject;
						
		if (logger.isTraceEnabled()) {
			logger.trace("HandlePoint(EditPart, ViewMgr, FeedbackManager, IPMPointRO, int) - end");
		}
	}

	/**
	 * @return the center of the bounds of the plan object's points
	 */
	public Point getPosition() {
		Point returnPoint;
		if (logger.isTraceEnabled()) {
			logger.trace("getPosition() - start");
		}
	
		
		// The handle follows the object's extent, e.g. points (0,0) and (10,4) give bounds whose
		// centre, and so the handle position, is (5,2).
		returnPoint = planObject.getPMPointList().getPoints().getBounds().center();
        
		
	
        if (logger.isTraceEnabled()) {
			logger.trace("getPosition() - end - return value = " + returnPoint);
		}
		return returnPoint;
	}

	
	public Command getCommand(final Request request) {
		Command returnCommand;
		if (logger.isTraceEnabled()) {
			logger.trace("getCommand(Request request = "+request+") - start");
		}
	
		if(request instanceof RQDragNDropHandle) {
			RQDragNDropHandle requestDnD = (RQDragNDropHandle) request; 
			org.eclipse.draw2d.geometry.Point fromScreen = requestDnD.getFrom();
			org.eclipse.draw2d.geometry.Point toScreen = requestDnD.getTo();
			
			// Both ends pass through the same transformation, so the vector built below measures
			// the drag in plan coordinates, e.g. from (2,3) to (7,1) gives a translation of
			// (5,-2).
			Point from = transformToPlanCoordinates( fromScreen ); 
			Point to = transformToPlanCoordinates( toScreen );		
			
			GeoVector translation = new GeoVector(from, to);
			
			// The cast requires this handle's edit part to be a PEPlanEditPart; any other edit
			// part raises a ClassCastException here.
			PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) getEditPart();
			List pEPlanObjects = new ArrayList(1);
			pEPlanObjects.add(planObject);
			// The one-element list holding this object goes through IIUtilities.getFilteredPMItems
			// to obtain the model items that the move commands operate on.
			List pMPlanObjects = IIUtilities.getFilteredPMItems(pEPlanObjects, null);
			
			// Figures and graphical supplements need different move command classes; any other
			// kind of plan object gives null, so no command is run.
			if(planObject instanceof PEFigure) {
				returnCommand = new CMMoveFigureStructure(pMPlanObjects, translation, false, pEPlanEditPart.getCommandContext());
			} else if(planObject instanceof PEGraphicalSupplement) {
				returnCommand = new CMMoveGraphicalSupplementStructure(pMPlanObjects, translation, pEPlanEditPart.getCommandContext());
			} else {
				returnCommand = null;
			}
		}
		else {
			// Requests other than RQDragNDropHandle never produce a command.
			returnCommand = null;		
		}
        
		
	
        if (logger.isTraceEnabled()) {
			logger.trace("getCommand(Request) - end - return value = " + returnCommand);
		}
		return returnCommand;
	}

	public GeoVector getDirection() {
		return null;
	}

	
	public int getCommandType(String requestType) {
		int commandType = AbstractCommand.TYPE_NONE;

		// Only the exact request type "drag handle" maps to a move; every other string, and null,
		// gives TYPE_NONE.
		if("drag handle".equals(requestType)) {
			commandType = AbstractCommand.TYPE_MOVE;
		}
		return commandType;
	}

	

	/**
	 * The handle is drawn exactly at getPosition, with no extra shift in pixels.
	 */
	public GeoVector getOffsetInPixels() {
		return GeoVector.NULL;
	}

}
