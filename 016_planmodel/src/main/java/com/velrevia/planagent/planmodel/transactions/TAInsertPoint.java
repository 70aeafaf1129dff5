/*
 * Splits a line once at fixPoint, then clears the force on both parts and moves the new point to
 * newPosition, in four steps that createAction builds on demand. Steps 2 and 3 take the created
 * line and point from the step 0 action, so that action must stay at index 0.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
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

/**
 * Creates a new point to split a line into two parts, sets the line force
 * of both parts and moves the new point to the given position.
 */
public class TAInsertPoint extends PredeterminedLengthTransaction {

	/**
	 * Must match the four cases in createAction.
	 */
	private static final int STEPS = 4;

	private final Point newPosition;
	private final IPMPointRW fixPoint;
	private final IPMLineRW lineToSplit;


	public TAInsertPoint(final IPMLineRO lineToSplit, final ActionParameters actionParameters, final IPMPointRO fixPoint, final Point newPosition) {
		super(STEPS, (IPMPlanModelObjectRW)lineToSplit, actionParameters);

		assert newPosition != null;
		assert fixPoint != null;
		// fixPoint must be one of the line's two ends, compared by reference.
		assert fixPoint==lineToSplit.getPoint1stRO() || fixPoint==lineToSplit.getPoint2ndRO();

		this.newPosition = newPosition;
		this.fixPoint = (IPMPointRW) fixPoint;
		this.lineToSplit = (IPMLineRW) lineToSplit;
	}


	/**
	 * @see PredeterminedLengthTransaction#createAction(int, ArrayList)
	 */
	@Override
	public Action createAction(final int n, final ArrayList<Action> previousActions) {
		Action nextAction = null;

		switch (n) {
			case 0: {
				nextAction = new ACCreate1Point(getActionContext(), fixPoint, lineToSplit);
				break;
			}
			case 1: {
				// Clears the force on the original line object.
				nextAction = new ACSetLineForce(getActionContext(), lineToSplit, IPMLineRW.FORCE_NONE);
				break;
			}
			case 2: {
				final ACCreate1Point createPointAction = (ACCreate1Point) previousActions.get(0);
				// Then clears the force on the line created by the split, so that neither part
				// keeps a force when step 3 moves the point.
				nextAction = new ACSetLineForce(getActionContext(), createPointAction.getCreatedLine(), IPMLineRW.FORCE_NONE);
				break;
			}
			case 3: {
				final ACCreate1Point createSecondPointAction = (ACCreate1Point) previousActions.get(0);
				final IPMPointRW createdPoint = createSecondPointAction.getCreatedPoint();
				// For example, a created point at (1,1) and a newPosition of (4,3) give a distance
				// of (3,2).
				final GeoVector distance = new GeoVector(createdPoint.getPosition(), newPosition);

				nextAction = ActionFactory.createACMovePoint(getActionContext(), createdPoint, distance, true);
				break;
			}
		}

		return nextAction;
	}


	@Override
	public String toString() {
		return "TAInsert2Points ()";
	}
}
