/*
 * The OR variant of the logical-operator symbol transaction: its only step builds an
 * ACCreateBPREEPCGraphicalSupplementSymbolOR named "orsymbol" from the data stored by the base
 * class.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCLogicalOperatorRO;
import com.velrevia.planagent.planmodel.bpre.epc.actions.ACCreateBPREEPCGraphicalSupplementSymbolOR;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearanceRO;

public class TACreateBPREEPCLogicalOperatorSymbolOR extends TACreateBPREEPCLogicalOperatorSymbol {
	
	public TACreateBPREEPCLogicalOperatorSymbolOR(IPMPlanElementBPREEPCLogicalOperatorRO logicalOperator, ActionParameters actionParameters, 
		Points points, IBPREEPCLogicalOperatorSymbolAppearanceRO appearance) {
		super(logicalOperator, actionParameters, points, appearance);
	}
	
	/**
	 * Runs only as step 0 of the base createAction. It passes on the four points, their forces and
	 * the outline figure captured at construction, which are null if the base constructor marked
	 * the transaction invalid.
	 */
	protected Action createSupplementAction() {
		ACCreateBPREEPCGraphicalSupplementSymbolOR action = new ACCreateBPREEPCGraphicalSupplementSymbolOR(
			getActionContext(),
			super.getPoints(), super.getForce(), 
			super.getLogicalOperatorFigure(),
			"orsymbol",
			super.getAppearanceRO());
		return action;
	}

}
