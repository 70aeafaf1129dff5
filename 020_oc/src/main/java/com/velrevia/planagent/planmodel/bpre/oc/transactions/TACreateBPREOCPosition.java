/*
 * Two-step transaction that creates an org-chart position element and then its outline plane
 * figure. Step 0 creates the element with type "bpre.oc.position", the same value as
 * PMPlanElementBPREOCPosition.XML_TYPE. Step 1 takes the created element from step 0's action,
 * keeps it for getCreatedManagement, and attaches a closed outline figure using line forces
 * computed in the constructor. The constructor requires at least four points and a corner radius
 * of zero.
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
import com.velrevia.planagent.planmodel.bpre.oc.access.readonly.IPMPlanElementBPREOCPositionRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateBPREOCPosition extends PredeterminedLengthTransaction {
	/**
	 * Must equal the number of cases createAction handles.
	 */
	private static final int STEPS = 2;

	private Points managementPoints;

	private int[] managementForce;

	private ILineAppearanceRO lineAppearance;

	private IFillAppearanceRO fill;

	private IPMPlanElementBPREOCPositionRO createdManagement;

	public TACreateBPREOCPosition(IPMPlanRO model,
			ActionParameters actionParameters, Points managementPoints,
			ILineAppearanceRO lineAppearance, IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW) model, actionParameters);

		assert (lineAppearance != null) : "ILineAppearance is null"; //$NON-NLS-1$
		// Precondition checks on the outline: at least four points and square corners.
		transactionAssertion(managementPoints.size() >= 4, "not enough points describing agent figure"); //$NON-NLS-1$
		transactionAssertion(Geo.equals(0.0, lineAppearance.getCornerRadius()), "the agent's corner radius is not 0"); //$NON-NLS-1$

		try {
			this.managementPoints = managementPoints;
			// Forces are computed once, for a closed outline. If the helper throws, the
			// transaction is marked invalid; managementPoints is already set, but the force and
			// appearance fields stay null.
			this.managementForce = LineHelper.createAlternatingLineForcesClosed(managementPoints);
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
				return createManagementAction();

			case 1:
				// previousActions.get(step - 1) is step 0's action, so the casts depend on step 0
				// having created a position element.
				createdManagement = (IPMPlanElementBPREOCPositionRO) ((ACCreatePlanElement) previousActions
						.get(step - 1)).getCreatedPlanElement();

				return createOutlineAction((ACCreatePlanElement) previousActions
						.get(step - 1));

			default:
				return null;
		}
	}

	/**
	 * Creates an action for creating the position
	 */
	private Action createManagementAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW) getTransactionRoot(), "bpre.oc.position"); //$NON-NLS-1$
	}

	/**
	 * Creates an action for creating the outline figure attached to the position
	 */
	private Action createOutlineAction(ACCreatePlanElement previousAction) {
		// The figure role "outline" is the one PMPlanElementBPREOCPosition treats as bendable and
		// uses for its comment and stickman.
		return new ACCreateFigurePlane(getActionContext(), "outline", previousAction //$NON-NLS-1$
				.getCreatedPlanElement(), managementPoints, managementForce, lineAppearance, fill, false);
	}

	/**
	 * Stays null until step 1's action has been built.
	 */
	public IPMPlanElementBPREOCPositionRO getCreatedManagement() {
		return createdManagement;
	}

	@Override
	public String toString() {
		return "TACreateBPREOCPosition(" //$NON-NLS-1$
				+ "Points " //$NON-NLS-1$
				+ managementPoints
				+ ")"; //$NON-NLS-1$
	}

}
