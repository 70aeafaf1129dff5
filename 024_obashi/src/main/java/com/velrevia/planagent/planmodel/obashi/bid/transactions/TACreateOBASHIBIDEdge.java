/*
 * Creates an OBASHI BID edge as a two-step transaction. Step 0 adds an "obashi.bid.edge" plan
 * element to the transaction root, and step 1 gives it an "outline" figure plane built from the
 * stored points, forces, line and fill appearances. The constructor checks the input and
 * precomputes the forces. createAction is called with each step index and the actions made so far,
 * and getCreatedEdge exposes the new element once step 1 has been built.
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
import com.velrevia.planagent.planmodel.obashi.bid.access.readonly.IPMPlanElementOBASHIBIDEdgeRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateOBASHIBIDEdge extends PredeterminedLengthTransaction {

	/**
	 * Two steps, matching the cases handled in createAction; any other index yields null.
	 */
	static private final int STEPS = 2;

	// input/output parameters
	private Points			edgePoints;
	/**
	 * One force value per outline point, derived by LineHelper from edgePoints.
	 */
	private int[] 			edgeForce;
	private ILineAppearanceRO	lineAppearance;
	private IFillAppearanceRO fill;
	private IPMPlanElementOBASHIBIDEdgeRO createdEdge;

	// Constructors ------------------------------------------------------------------------

	public TACreateOBASHIBIDEdge(final IPMPlanRO plan, final ActionParameters actionParameters, final Points edgePoints,
			final ILineAppearanceRO lineAppearance, final IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW) plan, actionParameters);

		assert lineAppearance != null : "ILineAppearance is null";
		// The edge outline needs at least four points and a corner radius equal to 0.0 as judged
		// by Geo.equals.
		transactionAssertion(edgePoints.size() >= 4, "not enough points describing agent figure");
		transactionAssertion(Geo.equals(0.0, lineAppearance.getCornerRadius()), "the agent's corner radius is not 0");

		// An EXTransactionNotValidException from the force computation is turned into an invalid
		// transaction through setInvalid.
		try {
			this.edgePoints = edgePoints;
			this.edgeForce = LineHelper.createAlternatingLineForcesClosed(edgePoints);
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
			return createEdgeAction();

		case 1:
			// Index 0 of previousActions must hold the ACCreatePlanElement from createEdgeAction.
			// Its element is cached for getCreatedEdge and passed on as the owner of the outline.
			createdEdge = (IPMPlanElementOBASHIBIDEdgeRO) ((ACCreatePlanElement) previousActions.get(stepIndex - 1))
					.getCreatedPlanElement();
			return createOutlineAction((ACCreatePlanElement) previousActions.get(stepIndex - 1));

		default:
			return null;
		}
	}

	private Action createEdgeAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW) getTransactionRoot(), "obashi.bid.edge");
	}

	private Action createOutlineAction(final ACCreatePlanElement previousAction) {
		return new ACCreateFigurePlane(getActionContext(), "outline",
				previousAction.getCreatedPlanElement(), edgePoints, edgeForce, lineAppearance, fill, false);
	}

	// Getters and Setters -----------------------------------------------------------------

	public IPMPlanElementOBASHIBIDEdgeRO getCreatedEdge() {
		return createdEdge;
	}

	// Methods from Transaction ------------------------------------------------------------

	@Override
	public String toString() {
		return "TACreateOBASHIBIDEdge(Points " + edgePoints + ")";
	}

}
