/*
 * An abstract one-step transaction that adds a symbol figure inside an existing EPC logical
 * operator. The operator itself is the transaction root. Its outline figure is fetched once in the
 * constructor, so the operator must already have an outline when this transaction is built.
 * Subclasses supply the single action through createSupplementAction and read the stored points,
 * forces, outline figure and appearance through the protected getters.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCLogicalOperatorRO;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

public abstract class TACreateBPREEPCLogicalOperatorSymbol extends PredeterminedLengthTransaction {
	
	private static final int STEPS = 1;
	
	private IBPREEPCLogicalOperatorSymbolAppearanceRO appearance;
	private final IPMFigureRW logicalOperatorFigure;
	private Points points;
	private int[] force;

	
	/**
	 * Exactly four points are required, for example the corners of a square. Alternating forces
	 * are computed for them as a closed shape. If that fails, the transaction is marked invalid
	 * and appearance is left unassigned.
	 */
	public TACreateBPREEPCLogicalOperatorSymbol(IPMPlanElementBPREEPCLogicalOperatorRO logicalOperator, ActionParameters actionParameters, 
		Points points, IBPREEPCLogicalOperatorSymbolAppearanceRO appearance) {
		super(STEPS, (IPMPlanModelObjectRW)logicalOperator, actionParameters);
		
		assert appearance != null : "appearance is null";
		transactionAssertion(points.size() == 4, "number of points describing the symbol figure != 4");
		
		logicalOperatorFigure = (IPMFigureRW)logicalOperator.getOutlineFigureRO();
		
		try {
			this.points = points;
			this.force = LineHelper.createAlternatingLineForcesClosed(points);
			this.appearance = appearance;
		} catch(EXTransactionNotValidException e) {
			setInvalid(e);
		}
	}
	
	/**
	 * Step 0 delegates to the subclass, and any other index yields null.
	 */
	public Action createAction(int step, ArrayList<Action> previousActions) {
		switch (step) {
			case 0:
				return createSupplementAction();		
		}
		return null;
	}
	
	protected abstract Action createSupplementAction();
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return new StringBuilder("TAAddBPREEPCSymbol (Points ").append(points).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected Points getPoints() {
		return points;
	}

	protected int[] getForce() {
		return force;
	}

	/**
	 * The figure captured at construction, so later changes to the operator's outline are not
	 * picked up.
	 */
	protected IPMFigureRW getLogicalOperatorFigure() {
		return logicalOperatorFigure;
	}

	protected IBPREEPCLogicalOperatorSymbolAppearanceRO getAppearanceRO() {
		return appearance;
	}
	

}
