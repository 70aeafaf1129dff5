/*
 * The AND variant of the logical-operator symbol transaction: its only step builds an
 * ACCreateBPREEPCGraphicalSupplementSymbolAND named "andsymbol" from the points, forces, outline
 * figure and appearance held by the base class.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCLogicalOperatorRO;
import com.velrevia.planagent.planmodel.bpre.epc.actions.ACCreateBPREEPCGraphicalSupplementSymbolAND;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearanceRO;

public class TACreateBPREEPCLogicalOperatorSymbolAND extends TACreateBPREEPCLogicalOperatorSymbol {
	
	public TACreateBPREEPCLogicalOperatorSymbolAND(IPMPlanElementBPREEPCLogicalOperatorRO logicalOperator, ActionParameters actionParameters, 
		Points points, IBPREEPCLogicalOperatorSymbolAppearanceRO appearance) {
		super(logicalOperator, actionParameters, points, appearance);
	}
	
	/**
	 * Called by the base createAction for step 0. The getters return what the base constructor
	 * stored, so the forces are null if that constructor marked the transaction invalid.
	 */
	protected Action createSupplementAction() {
		ACCreateBPREEPCGraphicalSupplementSymbolAND action = new ACCreateBPREEPCGraphicalSupplementSymbolAND(
			getActionContext(),
			super.getPoints(), super.getForce(), 
			super.getLogicalOperatorFigure(),
			"andsymbol",
			super.getAppearanceRO());
		return action;
	}

}
