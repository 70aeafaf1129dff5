/*
 * Builds a one-action transaction that gives both ends of a line shape the NONE marker style. The
 * action comes from a package-level static helper shared with TAMakeSimplexFMCBD, which asks it
 * for NONE at the start and ARROW at the end.
 */
package com.velrevia.planagent.planmodel.fmc.bd.transactions;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.actions.ACSetLineMarkerAppearenceFigureLineShape;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.transactions.Transaction;

/**
 * Makes an access duplex: both ends of its line lose their markers, so it no longer shows a
 * direction.
 */
public class TAMakeDuplexFMCBD extends Transaction {

	private final IPMFigureLineShapeRW figure;

	public TAMakeDuplexFMCBD(final IPMFigureLineShapeRO figure, final ActionParameters actionParameters) {
		// The read-only figure is cast to its writable form, so a figure without that interface
		// throws ClassCastException here.
		super((IPMFigureLineShapeRW) figure, actionParameters);
		this.figure = (IPMFigureLineShapeRW) figure;
	}

	@Override
	public ActionIterator getActionIterator() {
		final PredeterminedActionIterator actions = new PredeterminedActionIterator();
		actions.addAction(createSetMarkersAction(figure, getActionContext(), LineMarker.NONE, LineMarker.NONE));
		return actions;
	}

	/**
	 * Keeps size and colours of both markers and only replaces their styles.
	 */
	static ACSetLineMarkerAppearenceFigureLineShape createSetMarkersAction(final IPMFigureLineShapeRW figure, final ActionContext actionContext,
			final LineMarker startStyle, final LineMarker endStyle) {
		// New appearance objects are built from the current start and end markers and given the
		// new styles; the figure receives them only through the returned action.
		final LineMarkerAppearance start = new LineMarkerAppearance(figure.getLineStartMarkerAppearanceRW());
		start.setLineMarkerStyle(startStyle);
		final LineMarkerAppearance end = new LineMarkerAppearance(figure.getLineEndMarkerAppearanceRW());
		end.setLineMarkerStyle(endStyle);
		return new ACSetLineMarkerAppearenceFigureLineShape(actionContext, figure, start, end);
	}

	@Override
	public String toString() {
		return "TAMakeDuplexFMCBD ()";
	}
}
