/*
 * Deletes the two neighbours of a middle point that has both an incoming and an outgoing line.
 * First the middle point is moved to a corner built from its neighbours' coordinates. Then the
 * previous neighbour and the next neighbour are each removed together with the line that links it
 * to the middle point. The lines and neighbours are looked up again at each step, so later steps
 * see the result of earlier ones.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.ACRemove1Point;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionParameters;

import java.util.ArrayList;

/**
 * Deletes the two neighbour points of a point which has one incoming and one outgoing line.
 */
public class TADelete2Points extends PredeterminedLengthTransaction {

	/**
	 * Must match the three cases in createAction.
	 */
	private static final int STEPS = 3;

	private final IPMPointRW pointBetween;


	public TADelete2Points(final IPMPointRO pointBetween, final ActionParameters actionParameters) {
		super(STEPS, (IPMPlanModelObjectRW)pointBetween, actionParameters);

		this.pointBetween = (IPMPointRW)pointBetween;

		// Both neighbour lines must exist for the middle point to have two neighbours.
		assert this.pointBetween.getLine1stRW() != null && this.pointBetween.getLine2ndRW() != null : "pointBetween is an endpoint!";
	}


	/**
	 * @see PredeterminedLengthTransaction#createAction(int, ArrayList)
	 */
	@Override
	public Action createAction(final int n, final ArrayList<Action> previousActions) {
		Action nextAction = null;

		switch (n) {
			case 0: {
				final Point oldPosition = pointBetween.getPosition();
				final Point newPosition1st = pointBetween.getLine1stRW().getPoint1stRW().getPosition();
				final Point newPosition2nd = pointBetween.getLine2ndRW().getPoint2ndRW().getPosition();

				final double newPositionX;
				// For each axis, a coordinate the middle point shares with the first neighbour
				// (compared with Geo.equals) is replaced by the second neighbour's; otherwise the
				// first neighbour's value is taken. For example, with neighbours (0,0) and (4,5)
				// around (0,5), x matches 0 and becomes 4, while y is 5 against 0 and becomes 0,
				// giving (4,0) and a distance of (4,-5).
				if (Geo.equals(oldPosition.x,newPosition1st.x)) {
					newPositionX = newPosition2nd.x;
				}
				else {
					newPositionX = newPosition1st.x;
				}

				final double newPositionY;
				if (Geo.equals(oldPosition.y,newPosition1st.y)) {
					newPositionY = newPosition2nd.y;
				}
				else {
					newPositionY = newPosition1st.y;
				}

				final Point newPosition = new Point(newPositionX,newPositionY);
				final GeoVector distance = new GeoVector(oldPosition, newPosition);

				nextAction = ActionFactory.createACMovePoint(getActionContext(), pointBetween, distance, true);

				break;
			}
			case 1: {
				// Removes the first neighbour together with the incoming line.
				nextAction = new ACRemove1Point(getActionContext(), pointBetween.getLine1stRW().getPoint1stRW(), pointBetween.getLine1stRW());

				break;
			}
			case 2: {
				// Removes the second neighbour together with the outgoing line, both read again
				// after the previous removal.
				nextAction = new ACRemove1Point(getActionContext(), pointBetween.getLine2ndRW().getPoint2ndRW(), pointBetween.getLine2ndRW());

				break;
			}
		}

		return nextAction;
	}


	@Override
	public String toString() {
		return "TADelete2Points ()";
	}
}
