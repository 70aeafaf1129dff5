/*
 * Builds an FMC block diagram agent in two ordered steps: step 0 creates an "fmc.bd.agent" plan
 * element under the plan, and step 1 gives that element a filled outline figure from the supplied
 * points. The constructor checks the geometry and computes the line forces in advance.
 * createAction then turns each step index into an action, reading the element created in step 0
 * from previousActions and keeping it for getCreatedAgent.
 */
package com.velrevia.planagent.planmodel.fmc.bd.transactions;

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
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDAgentRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateFMCBDAgent extends PredeterminedLengthTransaction { 
	private static final int STEPS = 2;
	private Points agentPoints;
	private int[] agentForce;
	private ILineAppearanceRO lineAppearance;
	private IFillAppearanceRO fill;
	private IPMPlanElementFMCBDAgentRO createdAgent;
	
	
	public TACreateFMCBDAgent(IPMPlanRO plan, ActionParameters actionParameters, Points agentPoints, ILineAppearanceRO lineAppearance, IFillAppearanceRO fillAppearance) {
		super(STEPS, (IPMPlanRW)plan, actionParameters);
		
		
		assert lineAppearance != null : "ILineAppearance is null";

		// A closed agent outline needs at least four points, and the corner radius must be zero,
		// compared with Geo.equals rather than ==.
		transactionAssertion(agentPoints.size() >= 4, "not enough points describing agent figure");
		transactionAssertion(Geo.equals(0.0, lineAppearance.getCornerRadius()), "the agent's corner radius is not 0");

		try {
			this.agentPoints = agentPoints;
			// Forces for the closed outline are computed once here. If LineHelper rejects the
			// points, setInvalid marks the transaction invalid instead of the constructor
			// throwing, and the appearance fields below stay unset.
			this.agentForce = LineHelper.createAlternatingLineForcesClosed(agentPoints);

			this.lineAppearance = lineAppearance;
			this.fill = fillAppearance;
		} catch (EXTransactionNotValidException e){
			setInvalid(e);
		}
	}
	
	public Action createAction(int index, ArrayList<Action> previousActions) {
		switch (index) {
			case 0: return createAgentAction();
			case 1: {
				// Step 1 depends on previousActions holding the step 0 ACCreatePlanElement at
				// position 0; any other action type there fails the cast.
				this.createdAgent = (IPMPlanElementFMCBDAgentRO)((ACCreatePlanElement)previousActions.get(index-1)).getCreatedPlanElement();
				return createOutlineAction((ACCreatePlanElement)previousActions.get(index-1));
			}
			default: return null;
		}
	}
	
	
	private Action createAgentAction() {
		return new ACCreatePlanElement(getActionContext(), (IPMPlanRW)getTransactionRoot(), "fmc.bd.agent");
	}

	private Action createOutlineAction(ACCreatePlanElement previousAction) {
		return new ACCreateFigurePlane(getActionContext(), "outline", previousAction.getCreatedPlanElement(), agentPoints, agentForce, lineAppearance, fill, false);
	}

	
	/**
	 * Returns null until createAction has run step 1.
	 */
	public IPMPlanElementFMCBDAgentRO getCreatedAgent() {
		return this.createdAgent;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("TACreateFMCBDAgent (Points ").append(this.agentPoints).append(")").toString();
	}

}
