/*
 * Builds a transaction that adds a graphical marker supplement at one point to a figure's plan
 * element. The constructor captures the figure, its role string, the marker appearance and the
 * point. createAction then turns these into a single ACCreateGraphicalSupplementMarker for step 0.
 */
package com.velrevia.planagent.planmodel.cm.transactions;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementMarker;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateMarkerSupplement extends PredeterminedLengthTransaction {

	/**
	 * Passed to the superclass as the step count; createAction answers only step 0 and returns
	 * null for anything else.
	 */
	private static final int STEPS = 1;
	private final Points xPoints;
	/**
	 * An empty force array is handed to the action together with the single marker point.
	 */
	private final int[] markerForce = new int[0];
	private final ILineMarkerAppearanceRO markerAppearance;
	private final IPMFigureRW elementFigure;
	private final String role;

	public TACreateMarkerSupplement(IPMFigureRO figure, String role, ActionParameters actionParameters, Point markerPoint, ILineMarkerAppearanceRO markerAppearance) {
		// The transaction's target is the figure's plan element, cast to read-write; an element
		// that is not read-write fails here with ClassCastException.
		super(STEPS, (IPMPlanModelObjectRW) figure.getPlanElementRO(), actionParameters);
		assert markerAppearance!=null;
		this.elementFigure = (IPMFigureRW) figure;
		this.role = role;

		// The action takes a point list, so the single marker point is wrapped in a one-element
		// Points.
		this.xPoints = new Points();
		this.xPoints.add(markerPoint);
		this.markerAppearance = markerAppearance;
	}

	@Override
	public Action createAction(int step, ArrayList<Action> predecessors) {
		switch (step) {
			case 0:
				return createMarkerAction();
			default:
				return null;
		}
	}

	private Action createMarkerAction() {
		return new ACCreateGraphicalSupplementMarker(getActionContext(), xPoints, markerForce, elementFigure, role, markerAppearance);
	}

	@Override
	public String toString() {
		return "TACreateCross (Points " + xPoints + ")";
	}
}
