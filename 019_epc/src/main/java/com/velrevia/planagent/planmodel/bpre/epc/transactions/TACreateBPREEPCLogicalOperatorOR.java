/*
 * Builds a two-step transaction that adds an EPC OR operator element to a plan and gives it an
 * outline figure plane with rounded corners. The outline must have a corner radius of at least
 * MINIMAL_CORNER_RADIUS and at least four points, and its closed-polygon forces are computed once
 * in the constructor. Step 0 creates an element of type "bpre.epc.or". Step 1 stores that element
 * and attaches the outline to it, so the step-0 action must already have executed.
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

public class TACreateBPREEPCLogicalOperatorOR extends PredeterminedLengthTransaction {
	
	private static final int STEPS = 2;
	
	/**
	 * Smallest accepted corner radius. A radius of 3.0 passes the constructor check, while 1.0
	 * fails it.
	 */
	private final double MINIMAL_CORNER_RADIUS = 3.0;
	
	private Points logicalOperatorPoints;
	private int[] logicalOperatorForce;
	private ILineAppearanceRO lineAppearance;
	private IFillAppearanceRO fillAppearance;
	
	private IPMPlanElementBPREEPCLogicalOperatorRO createdLogicalOperator;
	

	
	/**
	 * Forces are computed for the points as a closed shape. When LineHelper throws, setInvalid
	 * records the exception and the appearance fields after it stay unassigned. The fill
	 * appearance is accepted without a null check.
	 */
	public TACreateBPREEPCLogicalOperatorOR(IPMPlanRO plan, ActionParameters actionParameters,
			Points logicalOperatorPoints, ILineAppearanceRO lineAppearance, IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW)plan, actionParameters);
		assert lineAppearance != null : "ILineAppearance is null";
		transactionAssertion(logicalOperatorPoints.size() >= 4, "not enough points describing logical operator figure");
		transactionAssertion(lineAppearance.getCornerRadius() >= MINIMAL_CORNER_RADIUS, "the opearator's corner radius is too small");
		
		try {
			this.logicalOperatorPoints = logicalOperatorPoints;
			this.logicalOperatorForce = LineHelper.createAlternatingLineForcesClosed(logicalOperatorPoints);
			this.lineAppearance = lineAppearance;
			this.fillAppearance = fillAppearance;		
		} catch(EXTransactionNotValidException e) {
			setInvalid(e);
		}		
	}
	
	/**
	 * Returns null for any index past 1. At step 1, index step-1 is the element-creating action,
	 * and its result is cast to the shared logical-operator interface before the outline is built.
	 */
	public Action createAction(int step, ArrayList<Action> previousActions) {
		switch (step) {
			case 0:
				return createLogicalOperatorAction();
			case 1:
				createdLogicalOperator = (IPMPlanElementBPREEPCLogicalOperatorRO) ((ACCreatePlanElement)previousActions.get(step-1)).getCreatedPlanElement();
				return createOutlineAction((ACCreatePlanElement)previousActions.get(step-1));
		}
		return null;
	}
	
	/**
	 * Differs from the AND transaction's step 0 only in the type key "bpre.epc.or".
	 */
	private Action createLogicalOperatorAction() {
		ACCreatePlanElement action = new ACCreatePlanElement(
			getActionContext(),
			(IPMPlanRW)getTransactionRoot(), 
			"bpre.epc.or");
		return action; 
	}
	
	/**
	 * The outline reuses the point list and force array prepared in the constructor, so both must
	 * correspond one to one.
	 */
	private Action createOutlineAction(ACCreatePlanElement previousAction) {
		ACCreateFigurePlane action = new ACCreateFigurePlane(
			getActionContext(),
			"outline", 
			previousAction.getCreatedPlanElement(),  
			logicalOperatorPoints, 
			logicalOperatorForce, 
			lineAppearance, 
			fillAppearance, 
			false);
		return action; 
	}
		
	/**
	 * Returns null until createAction has run for step 1.
	 */
	public IPMPlanElementBPREEPCLogicalOperatorRO getCreatedLogicalOperator() {
		return createdLogicalOperator;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder("TACreateBPREEPCLogicalOperatorOR (Points ").append(logicalOperatorPoints).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	

}
