/*
 * Creates an XOR logical operator in a plan as a two-step transaction. Step 0 creates a plan
 * element of type "bpre.epc.xor", and step 1 gives that element a closed "outline" figure plane
 * built from the given points, line forces and appearances. The constructor checks the input and
 * computes the forces once. createAction receives the actions made so far, so step 1 can read the
 * element that step 0 created and keep it for getCreatedLogicalOperator.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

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
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCLogicalOperatorRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateBPREEPCLogicalOperatorXOR extends PredeterminedLengthTransaction {

	/**
	 * Must match the cases createAction handles: 0 creates the element and 1 creates its outline.
	 */
	private final static int STEPS = 2;

	/**
	 * The lowest corner radius accepted. The check below is inclusive, so a radius of 3 passes and
	 * 2.9 fails.
	 */
	private final double MINIMAL_CORNER_RADIUS = 3;

	private Points logicalOperatorPoints;
	private int[] logicalOperatorForce;
	private ILineAppearanceRO lineAppearance;
	private IFillAppearanceRO fillAppearance;

	private IPMPlanElementBPREEPCLogicalOperatorRO createdLogicalOperator;

	public TACreateBPREEPCLogicalOperatorXOR(IPMPlanRO plan,
			ActionParameters actionParameters, Points logicalOperatorPoints,
			ILineAppearanceRO lineAppearance,
			IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW) plan, actionParameters);

		assert(lineAppearance != null) : "ILineAppearance is null";	 //$NON-NLS-1$

		// Fewer than four points, for example a three-point triangle, fails this assertion.
		transactionAssertion(logicalOperatorPoints.size() >= 4, "not enough points describing logical operator figure"); //$NON-NLS-1$
		transactionAssertion(lineAppearance.getCornerRadius() >= MINIMAL_CORNER_RADIUS, "the opearator's corner radius is too small"); //$NON-NLS-1$

		try {
			this.logicalOperatorPoints = logicalOperatorPoints;
			// The forces are computed here for the closed polygon and reused unchanged in step 1.
			// If the helper throws, the transaction is marked invalid instead of the exception
			// leaving the constructor.
			this.logicalOperatorForce = LineHelper.createAlternatingLineForcesClosed(logicalOperatorPoints);

			this.lineAppearance = lineAppearance;
			this.fillAppearance = fillAppearance;
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}

	public Action createAction(int step, ArrayList<Action> previousActions) {
		switch (step) {
		case 0:
			return createLogicalOperatorAction();

		case 1:
			// previousActions.get(0) must be the ACCreatePlanElement returned for step 0, or these
			// casts fail. The element it created is stored before the outline is attached to it.
			createdLogicalOperator = (IPMPlanElementBPREEPCLogicalOperatorRO) ((ACCreatePlanElement) previousActions.get(step - 1)).getCreatedPlanElement();
			return createOutlineAction((ACCreatePlanElement) previousActions.get(step - 1));

		default:
			// Any step other than 0 or 1 yields null.
			return null;
		}
	}

	private Action createLogicalOperatorAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW) getTransactionRoot(), "bpre.epc.xor");	 //$NON-NLS-1$
	}

	private Action createOutlineAction(ACCreatePlanElement previousAction) {
		return new ACCreateFigurePlane(getActionContext(), "outline", previousAction.getCreatedPlanElement(), logicalOperatorPoints, logicalOperatorForce, lineAppearance, fillAppearance, false);	 //$NON-NLS-1$
	}

	/**
	 * Null until createAction has run for step 1.
	 */
	public IPMPlanElementBPREEPCLogicalOperatorRO getCreatedLogicalOperator() {
		return createdLogicalOperator;
	}

	public String toString() {
		return "TACreateBPREEPCLogicalOperatorXOR (Points " + logicalOperatorPoints + ")";	 //$NON-NLS-1$
	}
}
