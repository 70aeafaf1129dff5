/*
 * Creates an OBASHI BID agent as a two-step transaction. Step 0 adds an "obashi.bid.agent" plan
 * element to the transaction root. Step 1 gives that element an "outline" figure plane built from
 * the stored points, forces, line appearance and fill. The constructor validates the input and
 * precomputes the forces. createAction is then called once per step index with the actions built
 * so far.
 */
package com.velrevia.planagent.planmodel.obashi.bid.transactions;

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
import com.velrevia.planagent.planmodel.obashi.bid.access.readonly.IPMPlanElementOBASHIBIDAgentRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateOBASHIBIDAgent extends PredeterminedLengthTransaction {

	/**
	 * Handed to the base as the step count; createAction builds actions for indexes 0 and 1 only.
	 */
	static private final int STEPS = 2;

	// input/output parameters
	private Points			managementPoints;
	/**
	 * One force value per outline point, computed once by LineHelper from managementPoints.
	 */
	private int[] 			managementForce;
	private ILineAppearanceRO	lineAppearance;
	private IFillAppearanceRO fill;
	/**
	 * Output that stays null until createAction has been asked for step 1.
	 */
	private IPMPlanElementOBASHIBIDAgentRO createdManagement;

	// Constructors ------------------------------------------------------------------------

	public TACreateOBASHIBIDAgent(final IPMPlanRO plan, final ActionParameters actionParameters, final Points managementPoints,
			final ILineAppearanceRO lineAppearance, final IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW) plan, actionParameters);

		assert lineAppearance != null : "ILineAppearance is null";
		// An agent outline needs at least four points and sharp corners, meaning a corner radius
		// equal to 0.0 as judged by Geo.equals.
		transactionAssertion(managementPoints.size() >= 4, "not enough points describing agent figure");
		transactionAssertion(Geo.equals(0.0, lineAppearance.getCornerRadius()), "the agent's corner radius is not 0");

		// If LineHelper rejects the points, setInvalid records the exception and the constructor
		// returns normally; fields after the failing assignment stay null.
		try {
			this.managementPoints = managementPoints;
			this.managementForce = LineHelper.createAlternatingLineForcesClosed(managementPoints);
			this.lineAppearance = lineAppearance;
			this.fill = fillAppearance;
		} catch (final EXTransactionNotValidException e) {
			setInvalid(e);
		}
		
	}

	// public Methods ----------------------------------------------------------------------

	public Action createAction(final int stepIndex, final ArrayList<Action> previousActions) {

		switch (stepIndex) {

		case 0:
			return createManagementAction();

		case 1:
			// Step 1 depends on step 0, because previousActions.get(0) must be the
			// ACCreatePlanElement from createManagementAction. Its created element is kept for
			// getCreatedManagement and becomes the owner of the outline.
			createdManagement = (IPMPlanElementOBASHIBIDAgentRO) ((ACCreatePlanElement) previousActions.get(stepIndex - 1))
					.getCreatedPlanElement();
			return createOutlineAction((ACCreatePlanElement) previousActions.get(stepIndex - 1));

		default:
			return null;
		}
	}

	private Action createManagementAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW) getTransactionRoot(), "obashi.bid.agent");
	}

	private Action createOutlineAction(final ACCreatePlanElement previousAction) {
		return new ACCreateFigurePlane(getActionContext(), "outline",
				previousAction.getCreatedPlanElement(), managementPoints, managementForce, lineAppearance,fill, false);
	}

	// Getters and Setters -----------------------------------------------------------------

	public IPMPlanElementOBASHIBIDAgentRO getCreatedManagement() {
		return createdManagement;
	}

	// Methods from Transaction ------------------------------------------------------------

	@Override
	public String toString() {
		return "TACreateOBASHIBIDAgent(Points " + managementPoints + ")";
	}

}
