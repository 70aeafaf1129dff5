package com.velrevia.planagent.planmodel.fmc.bd.transactions;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/**
 * Makes an access simplex: its line gets an arrow at the end point and no marker at the start, so
 * it points from start to end.
 */
public class TAMakeSimplexFMCBD extends Transaction {

	private final IPMFigureLineShapeRW figure;

	/**
	 * As for duplex, the figure must in fact be writable, or the cast throws.
	 */
	public TAMakeSimplexFMCBD(final IPMFigureLineShapeRO figure, final ActionParameters actionParameters) {
		super((IPMFigureLineShapeRW) figure, actionParameters);
		this.figure = (IPMFigureLineShapeRW) figure;
	}

	@Override
	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();
		// Start NONE and end ARROW; swapping them would make the access point from end to start.
		// The shared helper keeps marker size and colours.
		actions.addAction(TAMakeDuplexFMCBD.createSetMarkersAction(figure, getActionContext(), LineMarker.NONE, LineMarker.ARROW));
		return actions;
	}

	@Override
	public String toString() {
		return "TAMakeSimplexFMCBD ()";
	}
}
