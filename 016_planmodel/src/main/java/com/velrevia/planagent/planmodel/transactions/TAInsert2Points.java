/*
 * Splits a line twice, starting at fixPoint. Step 0 creates a point next to fixPoint on the line,
 * step 1 creates a second point next to the first, step 2 gives the line from the second creation
 * the swapped force, and step 3 moves the second point to newPosition. Steps 1 to 3 read their
 * inputs from earlier actions by index, so the order of the steps must be kept.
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
 * Creates two new points to split a line and moves the second new point
 * to the given position.
 */
public class TAInsert2Points extends PredeterminedLengthTransaction {

	private static final int STEPS = 4;

	/**
	 * The target position for the second created point.
	 */
	private final Point newPosition;
	/**
	 * One end of lineToSplit, as the constructor asserts.
	 */
	private final IPMPointRW fixPoint;
	private final IPMLineRW lineToSplit;


	public TAInsert2Points(final IPMLineRO lineToSplit, final ActionParameters actionParameters, final IPMPointRO fixPoint, final Point newPosition) {
		super(STEPS, (IPMPlanModelObjectRW)lineToSplit, actionParameters);

		assert newPosition != null;
		assert fixPoint != null;
		// fixPoint is compared by reference against the line's two ends.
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
				// Index 0 of previousActions holds the action from step 0.
				final ACCreate1Point createFirstPointAction = (ACCreate1Point) previousActions.get(0);
				nextAction = new ACCreate1Point(getActionContext(), createFirstPointAction.getCreatedPoint(), lineToSplit);
				break;
			}
			case 2: {
				// Index 1 holds the action from step 1; the line it created is the one that gets
				// the force.
				final ACCreate1Point createSecondPointAction = (ACCreate1Point) previousActions.get(1);
				int lineForce = IPMLineRW.FORCE_NONE;

				// the two parallelogram side forces are swapped
				switch (lineToSplit.getForce()) {
					case IPMLineRW.FORCE_H:
						lineForce = IPMLineRW.FORCE_V;
						break;
					case IPMLineRW.FORCE_V:
						lineForce = IPMLineRW.FORCE_H;
						break;
				}

				nextAction = new ACSetLineForce(getActionContext(), createSecondPointAction.getCreatedLine(), lineForce);
				break;
			}
			case 3: {
				final ACCreate1Point createSecondPointAction = (ACCreate1Point) previousActions.get(1);
				final IPMPointRW createdPoint = createSecondPointAction.getCreatedPoint();
				// For example, a second point at (1,1) and a newPosition of (4,3) give a distance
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
