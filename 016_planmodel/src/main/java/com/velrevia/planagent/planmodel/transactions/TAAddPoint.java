/*
 * Transaction in three steps that extends a figure at one of its end points. The constructor finds
 * the single line attached to the end point. Step 0 creates a point together with a new line from
 * that end point and line. Step 1 reads that first action back from the earlier actions and
 * constrains the new line's force. Step 2 moves the original end point to the requested position.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACCreate1Point;
import com.velrevia.planagent.planmodel.actions.ACSetLineForce;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionParameters;

import java.util.ArrayList;

public class TAAddPoint extends PredeterminedLengthTransaction {

	private static final int STEPS = 3;
	
	private final Point newPosition ;
	private final IPMPointRW endPoint ;
	/**
	 * The one line at the end point; chosen from whichever of the two line slots is occupied.
	 */
	private IPMLineRW line ;
	
	public TAAddPoint(IPMPointRO endPoint, ActionParameters actionParameters, Point newPosition){
		super(STEPS, (IPMPlanModelObjectRW)endPoint, actionParameters);
		assert newPosition != null;
		this.newPosition = newPosition;
		this.endPoint = (IPMPointRW)endPoint;
		if (this.endPoint.getLine1stRW() == null){ 
			this.line = this.endPoint.getLine2ndRW();
		}else if (this.endPoint.getLine2ndRW() == null){ 
			this.line = this.endPoint.getLine1stRW();
		}else {        
			assert false : "endPoint is not an endpoint!"; 
		}
	}
	
	@Override
	public Action createAction(int index,ArrayList<Action> previousActions) {
		Action nextAction = null; 
		switch (index){
			case 0: {
				nextAction = new ACCreate1Point(getActionContext(), this.endPoint, this.line );
				break;
			}
			case 1:{
				// Step 1 relies on step 0 having been an ACCreate1Point at index 0; the cast fails
				// if that order changes.
				ACCreate1Point create1PointAction = (ACCreate1Point)previousActions.get(0);
				int lineForce = IPMLineRW.FORCE_NONE;
				// The new line gets the opposite force of the existing line, horizontal to
				// vertical and vertical to horizontal, and any other force leaves it
				// unconstrained.
				switch(this.line.getForce()){ case IPMLineRW.FORCE_H: lineForce = IPMLineRW.FORCE_V; break;
											  case IPMLineRW.FORCE_V: lineForce = IPMLineRW.FORCE_H; break;
											  default: break; //leave default value
				}
				nextAction = new ACSetLineForce( getActionContext(), create1PointAction.getCreatedLine(), lineForce);
				break;
			}
			case 2:{
				// The vector runs from the end point's position at the time this step is created
				// to the target, so the move lands exactly on newPosition.
				GeoVector distance = new GeoVector(this.endPoint.getPosition(), this.newPosition);
				nextAction = ActionFactory.createACMovePoint( getActionContext(), this.endPoint, distance, true);
				break;
			}
		}
		return nextAction;
	}

	@Override
	public String toString() {
		return "TAAddPoint ("+ ")"; //$NON-NLS-1$ $NON-NLS-2$ 
	}
}
