/*
 * Two-step transaction that creates an org-chart edge element and then its outline plane figure.
 * Step 0 creates the element with type "bpre.oc.edge". Step 1 takes the created element from step
 * 0's action, keeps it for getCreatedEdge, and attaches a closed outline figure using line forces
 * computed once in the constructor. The constructor requires at least four points and a corner
 * radius of zero.
 */
package com.velrevia.planagent.planmodel.bpre.oc.transactions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.actions.ACCreateFigurePlane;
import com.velrevia.planagent.planmodel.actions.ACCreatePlanElement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.bpre.oc.access.readonly.IPMPlanElementBPREOCEdgeRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateBPREOCEdge extends PredeterminedLengthTransaction {
	/**
	 * Must equal the number of cases createAction handles.
	 */
	private static final int STEPS = 2;

	private Points edgePoints;

	private int[] edgeForce;

	private ILineAppearanceRO lineAppearance;

	private IFillAppearanceRO fill;

	private IPMPlanElementBPREOCEdgeRO createdEdge;

	public TACreateBPREOCEdge(IPMPlanRO model,
			ActionParameters actionParameters, Points edgePoints,
			ILineAppearanceRO lineAppearance, IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW) model, actionParameters);

		assert (lineAppearance != null) : "ILineAppearance is null"; //$NON-NLS-1$
		// Precondition checks on the outline: at least four points and square corners.
		transactionAssertion(edgePoints.size() >= 4, "not enough points describing agent figure"); //$NON-NLS-1$
		transactionAssertion(Geo.equals(0.0, lineAppearance.getCornerRadius()), "the agent's corner radius is not 0"); //$NON-NLS-1$

		try {
			this.edgePoints = edgePoints;
			// Forces are computed once, for a closed outline. If the helper throws, the
			// transaction is marked invalid instead of the constructor failing; edgePoints is
			// already set, but the force and appearance fields stay null.
			this.edgeForce = LineHelper.createAlternatingLineForcesClosed(edgePoints);
			this.lineAppearance = lineAppearance;
			this.fill = fillAppearance;
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}

	@Override
	public Action createAction(int step, ArrayList<Action> previousActions) {
		switch (step) {
			case 0:
				return createEdgeAction();

			case 1:
				// previousActions.get(step - 1) is step 0's action, so the cast to
				// ACCreatePlanElement depends on step 0 having run first.
				createdEdge = (IPMPlanElementBPREOCEdgeRO) ((ACCreatePlanElement) previousActions
						.get(step - 1)).getCreatedPlanElement();

				return createOutlineAction((ACCreatePlanElement) previousActions
						.get(step - 1));

			default:
				return null;
		}
	}

	/**
	 * Creates an action for creating the edge
	 */
	private Action createEdgeAction() {
		return new ACCreatePlanElement(getActionContext(),
				(IPMPlanRW) getTransactionRoot(),
				"bpre.oc.edge"); //$NON-NLS-1$
	}

	/**
	 * Creates an action for creating the outline figure attached to the edge
	 */
	private Action createOutlineAction(ACCreatePlanElement previousAction) {
		// Attaches the figure with role "outline" to the element created in step 0, using the
		// stored points, forces and appearances.
		return new ACCreateFigurePlane(getActionContext(),
				"outline", previousAction //$NON-NLS-1$
						.getCreatedPlanElement(), edgePoints, edgeForce,
				lineAppearance, fill, false);
	}

	/**
	 * Stays null until step 1's action has been built.
	 */
	public IPMPlanElementBPREOCEdgeRO getCreatedEdge() {
		return createdEdge;
	}

	@Override
	public String toString() {
		return "TACreateBPREOCEdge(" //$NON-NLS-1$
				+ "Points " //$NON-NLS-1$
				+ edgePoints
				+ ")"; //$NON-NLS-1$
	}

}
