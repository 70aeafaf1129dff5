/*
 * Removes a point that sits between an incoming and an outgoing line, in four fixed steps. First
 * the force is cleared on both lines, then the point is moved onto the far end of the outgoing
 * line, and finally it is removed together with that line. Each step is built only when
 * createAction is asked for its index, so the line and position lookups see the plan as the
 * earlier steps left it.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACRemove1Point;
import com.velrevia.planagent.planmodel.actions.ACSetLineForce;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionParameters;

import java.util.ArrayList;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

/**
 * Deletes a point which has one incoming and one outgoing line.
 */
public class TADelete1Point extends PredeterminedLengthTransaction {

	/**
	 * Must equal the number of cases handled in createAction.
	 */
	private static final int STEPS = 4;

	private final IPMPointRW pointToRemove;


	public TADelete1Point(final IPMPointRO pointToRemove, final ActionParameters actionParameters) {
		super(STEPS, (IPMPlanModelObjectRW)pointToRemove, actionParameters);

		this.pointToRemove = (IPMPointRW)pointToRemove;

		// Both lines must exist; a point with only one line is an endpoint and cannot be removed
		// this way.
		assert this.pointToRemove.getLine1stRW() != null && this.pointToRemove.getLine2ndRW() != null : "endPoint is an endpoint!";
	}


	/**
	 * @see PredeterminedLengthTransaction#createAction(int, ArrayList)
	 */
	@Override
	public Action createAction(final int n, final ArrayList previousActions) {
		Action nextAction = null;

		// Any index outside 0 to 3 leaves nextAction null.
		switch (n) {
			case 0: {
				nextAction = new ACSetLineForce(getActionContext(), pointToRemove.getLine1stRW(), IPMLineRW.FORCE_NONE);

				break;
			}
			case 1: {
				nextAction = new ACSetLineForce(getActionContext(), pointToRemove.getLine2ndRW(), IPMLineRW.FORCE_NONE);

				break;
			}
			case 2: {
				final IPMPointRW targetPoint = pointToRemove.getLine2ndRW().getPoint2ndRW();
				// The distance from the point to the far end of its outgoing line; for example, a
				// point at (2,3) and that end at (5,3) give (3,0), which puts the point on that
				// end.
				final GeoVector distance = new GeoVector(pointToRemove.getPosition(), targetPoint.getPosition());

				nextAction = ActionFactory.createACMovePoint(getActionContext(), pointToRemove, distance, true);

				break;
			}
			case 3: {
				// The point is removed together with its outgoing line, whose two ends were
				// brought to the same position in step 2.
				nextAction = new ACRemove1Point(getActionContext(), pointToRemove, pointToRemove.getLine2ndRW());

				break;
			}
		}

		return nextAction;
	}


	@Override
	public String toString() {
		return "TADelete1Point ()";
	}
}
