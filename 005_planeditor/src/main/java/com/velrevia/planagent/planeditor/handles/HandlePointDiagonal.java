/*
 * Point handle whose drag is locked to a 45-degree diagonal. The constructors pass straight to the
 * parent, and only the move command differs, replacing the parent's forceForce projection with a
 * diagonal one.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planeditor.commands.CMMovePoint;
import com.velrevia.planagent.planeditor.commands.RQDragNDropHandle;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

public class HandlePointDiagonal extends HandlePoint {
	public HandlePointDiagonal(EditPart editPart, EditMgr viewManager, FeedbackManager feedbackManager, IPMPointRO point, int type) {
		super(editPart, viewManager, feedbackManager, point, type);
	}
	public HandlePointDiagonal(EditPart editPart, EditMgr viewManager, FeedbackManager feedbackManager, IPMPointRO point, int type, int forceForce) {
		super(editPart, viewManager, feedbackManager, point, type, forceForce);
	}
	
	
	public Command createHandleMoveCommand(RQDragNDropHandle request){
		Point from = transformToPlanCoordinates(request.getFrom());
		Point to = transformToPlanCoordinates(request.getTo());
		GeoVector translation = new GeoVector(from, to);
		// Each axis moves by the smaller of the two drag components and keeps its own sign: a drag
		// of (7,-3) gives (3,-3). A purely horizontal or vertical drag has a zero component, so
		// the point does not move.
		double absolutMovement = Math.min(Math.abs(translation.x), Math.abs(translation.y));
		double xMovement =(translation.x < 0 ) ? absolutMovement * -1 : absolutMovement;
		double yMovement =(translation.y < 0 ) ? absolutMovement * -1 : absolutMovement;
		translation = new GeoVector(xMovement, yMovement);
		
		PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) getEditPart();
		return new CMMovePoint(translation, getIPMPointRO(),  pEPlanEditPart.getCommandContext());
	}
}
