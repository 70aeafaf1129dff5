/*
 * Swaps the start and end line markers of a line-shaped figure. The transaction wraps one
 * appearance-setting action in a predetermined iterator. The static factory builds that action
 * from any figure and action context, so callers can use it without creating this transaction.
 */
package com.velrevia.planagent.planmodel.cm.transactions;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.actions.ACSetLineMarkerAppearenceFigureLineShape;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class TAFlipLineMarkers extends Transaction{

	private final IPMFigureLineShapeRW figure;

	public TAFlipLineMarkers(IPMFigureLineShapeRO figure, ActionParameters actionParameters) {
		// The read-only figure is cast to read-write both for the superclass and for the field; a
		// figure lacking IPMFigureLineShapeRW fails with ClassCastException.
		super((IPMFigureLineShapeRW)figure, actionParameters);

		this.figure = (IPMFigureLineShapeRW)figure;
	}

	/**
	 * @see com.velrevia.planagent.planmodel.transactions.Transaction#getActionIterator()
	 */
	@Override
	public ActionIterator getActionIterator() {

		// The iterator always holds exactly one action, the swap built below.
		PredeterminedActionIterator actions = new PredeterminedActionIterator();

		ACSetLineMarkerAppearenceFigureLineShape setAppearanceAction = TAFlipLineMarkers.createFlipLineMarkersAction(
				this.figure,
				this.getActionContext());

		actions.addAction(setAppearanceAction);

		return actions;
	}

	/**
	 * Being static, the factory needs only the figure and a context, not a TAFlipLineMarkers
	 * instance.
	 */
	public static ACSetLineMarkerAppearenceFigureLineShape createFlipLineMarkersAction(
			IPMFigureLineShapeRW figure,
			ActionContext actionContext){

		// The current end-marker appearance is passed before the start-marker appearance,
		// reversing the order of the getters, and this reversal is what swaps the markers. Both
		// are wrapped in new LineMarkerAppearance objects, so the action holds objects distinct
		// from the figure's own read-write appearances.
		ACSetLineMarkerAppearenceFigureLineShape setAppearanceAction = new ACSetLineMarkerAppearenceFigureLineShape(
				actionContext,
				figure,
				new LineMarkerAppearance(figure.getLineEndMarkerAppearanceRW()),
				new LineMarkerAppearance(figure.getLineStartMarkerAppearanceRW()));
		
		return setAppearanceAction;
	}
	/**
	 * @see com.velrevia.planagent.planmodel.transactions.Transaction#toString()
	 */
	@Override
	public String toString() {
		return "TAFlipLineMarkers ()";
	}
}
