/*
 * Creates an EPC control flow in two steps. The first action creates a plan element of type
 * bpre.epc.controlflow. The second attaches an outline line figure to that element, using the
 * stored points, line forces, appearance and markers. The constructor checks its inputs and
 * computes the line forces up front, and a failure there marks the transaction invalid. Once the
 * second step has been built, getCreatedControlFlow returns the new element.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.actions.ACCreateFigureLineShape;
import com.velrevia.planagent.planmodel.actions.ACCreatePlanElement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCControlFlowRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateBPREEPCControlFlow extends PredeterminedLengthTransaction {
	
	/**
	 * Must match the number of cases handled in createAction, which are 0 and 1.
	 */
	private static final int STEPS = 2;
	
	private Points linePoints; // Specifies the points of the line.
	private ILineAppearanceRO lineAppearance; // Specifies the appearance of the line.
	private ILineMarkerAppearanceRO startMarkerAppearance;
	private ILineMarkerAppearanceRO endMarkerAppearance;
	private int[] lineForces;
	
	// Result
	private IPMPlanElementBPREEPCControlFlowRO createdControlFlow;
	

	public TACreateBPREEPCControlFlow(
		IPMPlanRO plan, 
		ActionParameters actionParameters,
		Points linePoints, 
		ILineAppearanceRO lineAppearance, 
		ILineMarkerAppearanceRO startMarkerAppearance, 
		ILineMarkerAppearanceRO endMarkerAppearance
	) {
		// The plan is cast to its writable form, so passing a plan that is not an IPMPlanRW throws
		// ClassCastException.
		super(STEPS, (IPMPlanRW)plan, actionParameters);
		
		
		// These checks run only when assertions are enabled; a line needs at least two points.
		assert linePoints.size() > 1 : "too few points";
		assert lineAppearance != null : "lineAppearance is null";
		assert startMarkerAppearance != null : "startMarkerAppearance is null";
		assert endMarkerAppearance != null : "endMarkerAppearance is null";
		
		try {
			this.linePoints = linePoints;
			this.lineAppearance = lineAppearance;
			this.startMarkerAppearance = startMarkerAppearance;
			this.endMarkerAppearance = endMarkerAppearance;
			
			// Line forces are derived from the points once, here; if LineHelper throws
			// EXTransactionNotValidException, the transaction is marked invalid instead of the
			// exception propagating.
			this.lineForces = LineHelper.createAlternatingLineForcesOpen(linePoints);
		} catch (EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}

	
	public Action createAction(int subTransactionNumber, ArrayList<Action> predecessors){
		switch(subTransactionNumber){
			case 0: return createArcAction();
			// Step 1 reads the action built in step 0 at index 0 of predecessors; the cast relies
			// on that action being the ACCreatePlanElement from createArcAction.
			case 1: createdControlFlow = (IPMPlanElementBPREEPCControlFlowRO)((ACCreatePlanElement)predecessors.get(subTransactionNumber-1)).getCreatedPlanElement(); 
					return createControlFlowAction( (ACCreatePlanElement)predecessors.get(subTransactionNumber-1) );
				
			// Any step number other than 0 or 1 yields no action.
			default: return null;
		}
	}

	private Action createArcAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW)getTransactionRoot(), "bpre.epc.controlflow");
	}
	
	private Action createControlFlowAction( ACCreatePlanElement createElementAction){
		return new ACCreateFigureLineShape(
			getActionContext(), 
			"outline",
			createElementAction.getCreatedPlanElement(), 
			linePoints,
			lineForces,
			lineAppearance,
			startMarkerAppearance,
			endMarkerAppearance,
			false
		);
	}
	

	public IPMPlanElementBPREEPCControlFlowRO getCreatedControlFlow() {
		return createdControlFlow;
	}


	@Override
	public String toString() {
		return new StringBuilder("TACreateBPREEPCControlFlow (Points ").append(this.linePoints).append(")").toString();
	}
}
