/*
 * Builds a two-step transaction that adds an EPC function element to a plan with a single outline
 * figure plane. The constructor checks the caller's polygon and precomputes alternating line
 * forces for it. createAction then creates the plan element in step 0. In step 1 it attaches the
 * outline to the element produced by the step-0 action, which must have executed by then.
 * getCreatedFunction stays null until step 1 is built.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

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
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCFunctionRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateBPREEPCFunction extends PredeterminedLengthTransaction {
	
	private static final int STEPS = 2;

	
	private Points functionPoints;
	private int[] functionForce;
	private ILineAppearanceRO lineAppearance;
	private IFillAppearanceRO fill;
	
	private IPMPlanElementBPREEPCFunctionRO createdFunction;
	

	
	/**
	 * Requires at least four points and a corner radius equal to 0 by Geo.equals, and the polygon
	 * is treated as closed when forces are computed. If LineHelper throws, setInvalid records the
	 * exception. The assignments after that call in the try block, lineAppearance and fill, are
	 * then skipped.
	 */
	public TACreateBPREEPCFunction(IPMPlanRO plan, ActionParameters actionParameters,
			Points functionPoints, ILineAppearanceRO lineAppearance, IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW)plan, actionParameters);
		assert lineAppearance != null : "ILineAppearance is null";
		transactionAssertion(functionPoints.size() >= 4, "not enough points describing agent figure");
		transactionAssertion(Geo.equals(0, lineAppearance.getCornerRadius()), "the agent's corner radius is not 0");
		
		try {
			this.functionPoints = functionPoints;
			this.functionForce = LineHelper.createAlternatingLineForcesClosed(functionPoints);
			this.lineAppearance = lineAppearance;
			this.fill = fillAppearance;		
		} catch(EXTransactionNotValidException e) {
			setInvalid(e);
		}		
	}
	
	/**
	 * Indices other than 0 and 1 return null. Step 1 casts the step-0 action to
	 * ACCreatePlanElement and casts its created element to the function interface before building
	 * the outline.
	 */
	public Action createAction(int step, ArrayList<Action> previousActions) {
		switch (step) {
			case 0:
				return createFunctionAction();
			case 1:
				createdFunction = (IPMPlanElementBPREEPCFunctionRO) ((ACCreatePlanElement)previousActions.get(step-1)).getCreatedPlanElement();
				return createOutlineAction((ACCreatePlanElement)previousActions.get(step-1));
		}
		return null;
	}
	
	/**
	 * The type key "bpre.epc.function" selects the kind of element created under the transaction
	 * root.
	 */
	private Action createFunctionAction() {
		ACCreatePlanElement action = new ACCreatePlanElement(
			getActionContext(),
			(IPMPlanRW)getTransactionRoot(), 
			"bpre.epc.function");
		return action; 
	}
	
	/**
	 * Attaches the caller's polygon, as the figure plane named "outline", using the forces
	 * computed in the constructor.
	 */
	private Action createOutlineAction(ACCreatePlanElement previousAction) {
		ACCreateFigurePlane action = new ACCreateFigurePlane(
			getActionContext(),
			"outline", 
			previousAction.getCreatedPlanElement(),  
			functionPoints, 
			functionForce, 
			lineAppearance, 
			fill, 
			false);
		return action; 
	}
		
	public IPMPlanElementBPREEPCFunctionRO getCreatedFunction() {
		return createdFunction;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder("TACreateBREEPCFunction (Points ").append(functionPoints).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	

}
