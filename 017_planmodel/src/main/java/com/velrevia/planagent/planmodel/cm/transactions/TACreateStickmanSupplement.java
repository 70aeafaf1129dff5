/*
 * Builds a one-step transaction that attaches a stickman supplement, described by exactly four
 * points, to a plan element. The constructor checks the point count and reads the target figure
 * and role from the element. It then computes alternating line forces for the closed outline
 * through LineHelper. If that computation throws EXTransactionNotValidException, the transaction
 * is marked invalid instead of the exception escaping. createAction then builds the stickman
 * creation action from the stored values.
 */
package com.velrevia.planagent.planmodel.cm.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithStickmanSupplementRW;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.cm.actions.ACCreateGraphicalSupplementStickman;
import com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearanceRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public class TACreateStickmanSupplement extends PredeterminedLengthTransaction {

	private static final int STEPS = 1;
	/**
	 * These three fields are not final because they are assigned inside the try block, whose catch
	 * path could leave a final field unassigned.
	 */
	private Points stickmanPoints;
	private int[] stickmanForce;
	private IStickmanAppearanceRO stickmanAppearance;
	private final IPMFigureRW agentFigure;
	private final String stickmanRole;

	public TACreateStickmanSupplement(IPMPlanElementWithStickmanSupplementRO agent, ActionParameters actionParameters, Points stickmanPoints, IStickmanAppearanceRO stickmanAppearance ) {
		super(STEPS, (IPMPlanModelObjectRW) agent, actionParameters);
		assert stickmanAppearance!=null : "stickmanAppearance is null";

		// The stickman outline needs four points, for example a closed four-sided shape; how a
		// failed check is reported is up to transactionAssertion.
		this.transactionAssertion(stickmanPoints.size()==4, "number of points describing stickman figure != 4");
		// The figure and role come from the agent's read-write view, so the agent must also
		// implement IPMPlanElementWithStickmanSupplementRW or a ClassCastException is thrown.
		this.agentFigure = ((IPMPlanElementWithStickmanSupplementRW)agent).getFigureForStickman();
		this.stickmanRole  = ((IPMPlanElementWithStickmanSupplementRW)agent).getStickmanRole();
		try {
			this.stickmanPoints = stickmanPoints;
			this.stickmanForce = LineHelper.createAlternatingLineForcesClosed(this.stickmanPoints);
			this.stickmanAppearance = stickmanAppearance;
		} catch (EXTransactionNotValidException e) {
			this.setInvalid(e);
		}
	}

	@Override
	public Action createAction(int step, ArrayList<Action> predecessors) {
		switch (step) {
			case 0:
				return createStickmanAction();
			default:
				return null;
		}
	}

	private Action createStickmanAction() {
		return new ACCreateGraphicalSupplementStickman(this.getActionContext(), this.stickmanPoints, this.stickmanForce, this.agentFigure, this.stickmanRole, this.stickmanAppearance);
	}

	@Override
	public String toString() {
		return "TAAddFMCBDStickman (Points " + this.stickmanPoints + ")";
	}
}
