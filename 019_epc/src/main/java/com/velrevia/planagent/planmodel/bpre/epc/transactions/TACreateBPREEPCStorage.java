/*
 * Creates an EPC storage element in a plan as a two-step transaction. Step 0 adds a plan element
 * of type "bpre.epc.storage", and step 1 attaches a closed "outline" figure plane drawn from the
 * given points, the precomputed line forces and the line and fill appearances. createAction
 * receives the actions already produced, so step 1 takes the new element from step 0's action and
 * keeps it for getCreatedStorage.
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
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCStorageRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateBPREEPCStorage extends PredeterminedLengthTransaction {

	private final static int STEPS = 2;

	/**
	 * The check against this value is strict, so a corner radius of exactly 3 fails and 3.1
	 * passes.
	 */
	private final static double MINIMAL_CORNER_RADIUS = 3;

	private Points storagePoints;
	private int[] storageForce;
	private ILineAppearanceRO lineAppearance;
	private IFillAppearanceRO fillAppearance;

	private IPMPlanElementBPREEPCStorageRO createdStorage;

	public TACreateBPREEPCStorage(IPMPlanRO plan,
			ActionParameters actionParameters, Points storagePoints,
			ILineAppearanceRO lineAppearance,
			IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW) plan, actionParameters);

		assert(lineAppearance != null) : "ILineAppearance is null";	 //$NON-NLS-1$

		// A closed storage outline needs at least four points, so three points fail here.
		transactionAssertion(storagePoints.size() >= 4, "not enough points describing storage figure");	 //$NON-NLS-1$
		transactionAssertion(lineAppearance.getCornerRadius() > MINIMAL_CORNER_RADIUS, "the storage's corner radius is too small");	 //$NON-NLS-1$

		try {
			this.storagePoints = storagePoints;
			// The forces are computed once from the closed point list and passed to the outline in
			// step 1. A failure in the helper marks the transaction invalid rather than escaping
			// the constructor.
			this.storageForce = LineHelper.createAlternatingLineForcesClosed(storagePoints);

			this.lineAppearance = lineAppearance;
			this.fillAppearance = fillAppearance;
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}

	/**
	 * Step 0 must be built before step 1, because step 1 reads the action at index 0 of
	 * previousActions.
	 */
	public Action createAction(int step, ArrayList<Action> previousActions) {
		switch (step) {
		case 0:
			return createStorageAction();

		case 1:
			// The action at index 0 must be an ACCreatePlanElement, or the cast fails. Its created
			// element is cast to the storage interface and stored for later lookup.
			this.createdStorage = (IPMPlanElementBPREEPCStorageRO) ((ACCreatePlanElement) previousActions.get(step - 1)).getCreatedPlanElement();
			return createOutlineAction((ACCreatePlanElement) previousActions.get(step - 1));

		default:
			// Steps beyond 1 produce no action.
			return null;
		}
	}

	private Action createStorageAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW) getTransactionRoot(), "bpre.epc.storage");	 //$NON-NLS-1$
	}

	private Action createOutlineAction(ACCreatePlanElement previousAction) {
		return new ACCreateFigurePlane(getActionContext(), "outline", previousAction.getCreatedPlanElement(), storagePoints, storageForce, lineAppearance, fillAppearance, false);	 //$NON-NLS-1$
	}

	/**
	 * Returns null until createAction has been called for step 1.
	 */
	public IPMPlanElementBPREEPCStorageRO getCreatedStorage() {
		return createdStorage;
	}

	public String toString() {
		return "TACreateBPREEPCStorage (Points " + storagePoints + ")";	 //$NON-NLS-1$
	}
}
