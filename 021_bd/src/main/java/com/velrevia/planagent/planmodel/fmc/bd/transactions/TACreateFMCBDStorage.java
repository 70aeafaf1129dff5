/*
 * Builds an FMC block diagram storage in two ordered steps: step 0 creates an "fmc.bd.storage"
 * plan element in the plan, and step 1 gives it a filled outline figure from the supplied points.
 * The constructor checks the geometry and computes the line forces. createAction then reads the
 * element from the first action in previousActions, keeps it for getCreatedStorage and builds the
 * outline action from it.
 */
package com.velrevia.planagent.planmodel.fmc.bd.transactions;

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
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDStorageRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

/**
 * Transaction to create a new storage in an FMC block diagram.
 */
public class TACreateFMCBDStorage extends PredeterminedLengthTransaction {
	private static final int STEPS = 2;
	private static final double MINIMAL_CORNER_RADIUS = 3.0;
	private Points storagePoints;
	private int[] storageForce;
	private ILineAppearanceRO lineAppearance;
	private IFillAppearanceRO fillAppearance;
	private IPMPlanElementFMCBDStorageRO createdStorage;
	
	
	public TACreateFMCBDStorage(IPMPlanRO plan, ActionParameters actionParameters, Points storagePoints, ILineAppearanceRO lineAppearance, IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW)plan, actionParameters);
		
		assert lineAppearance != null : "ILineAppearance is null";

		// At least four points are required, and the corner radius must be strictly greater than
		// 3.0, so 3.0 itself is refused.
		transactionAssertion(storagePoints.size() >= 4, "not enough points describing storage figure");
		transactionAssertion(lineAppearance.getCornerRadius() > MINIMAL_CORNER_RADIUS, "the storage's corner radius is too small");

		try {
			this.storagePoints = storagePoints;
			// Forces for the closed outline are computed here. A rejection from LineHelper is
			// passed to setInvalid, and the appearance fields below stay unset.
			this.storageForce = LineHelper.createAlternatingLineForcesClosed(storagePoints);
			this.lineAppearance = lineAppearance;
			this.fillAppearance = fillAppearance;
		} catch (EXTransactionNotValidException e){
			setInvalid(e);
		}
	}
	
	public Action createAction(int index, ArrayList<Action> previousActions) {
		switch (index) {
			case 0: return createStorageAction();
			case 1: {
				// Step 1 relies on the step 0 ACCreatePlanElement being at position 0 of
				// previousActions; otherwise the cast fails.
				this.createdStorage = (IPMPlanElementFMCBDStorageRO)((ACCreatePlanElement)previousActions.get(index-1)).getCreatedPlanElement();
				return createOutlineAction((ACCreatePlanElement)previousActions.get(index-1));
			}
			// Indices beyond the two declared steps yield null.
			default: return null;
		}
	}
	
	private Action createStorageAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW)getTransactionRoot(), "fmc.bd.storage");
	}

	private Action createOutlineAction(ACCreatePlanElement previousAction) {
		return new ACCreateFigurePlane(getActionContext(), "outline", previousAction.getCreatedPlanElement(), storagePoints, storageForce, lineAppearance, fillAppearance, false);
	}

	/**
	 * Null until step 1 has been processed.
	 */
	public IPMPlanElementFMCBDStorageRO getCreatedStorage() {
		return this.createdStorage;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("TACreateFMCBDStorage (Points ").append(this.storagePoints).append(")").toString();
	}
}
