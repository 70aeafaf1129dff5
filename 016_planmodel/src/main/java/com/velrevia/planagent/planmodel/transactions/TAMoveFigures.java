/*
 * Moves a list of figures by one vector as one transaction made of a single ACMoveFigures action.
 * The first figure serves as the transaction's target object, and the whole list is reported as
 * the primarily changed objects.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.ACMoveFigures;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.Collection;
import java.util.List;

public class TAMoveFigures extends Transaction {

	private final List figures;

	private final GeoVector distance;


	/**
	 * Static so that it can be called in the super constructor; the list must be non-null and
	 * non-empty.
	 */
	private static IPMFigureRW getFirstFigure(final List figureList) {
		assert figureList != null : "figure list is null";
		assert figureList.size() > 0 : "figure list is empty";

		return (IPMFigureRW) figureList.get(0);
	}


	public TAMoveFigures(final List figures, final ActionParameters actionParameters, final GeoVector distance) {
		super(getFirstFigure(figures), actionParameters);

		assert distance != null : "distance object is null";

		this.figures = figures;
		this.distance = distance;
	}


	@Override
	public ActionIterator getActionIterator() {
		// The list and distance are passed to the action as they are, and each call builds a new
		// action.
		final ACMoveFigures moveFigureAction = new ACMoveFigures(getActionContext(), figures, distance, true);

		final PredeterminedActionIterator moveActionIterator = new PredeterminedActionIterator(1);

		moveActionIterator.addAction(moveFigureAction);

		return moveActionIterator;
	}


	@Override
	protected Collection<? extends IPMPlanModelObjectRW> getPrimarilyChangedPlanModelObjects() {
		// Returns the field itself rather than a copy, so callers see any later changes to the
		// list.
		return figures;
	}


	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "TAMoveFigures (Figure list "+figures+")";
	}

}
