/*
 * Builds the one action that adds the XOR symbol to a logical operator figure. It passes the
 * points, force, operator figure and appearance held by the superclass to
 * ACCreateBPREEPCGraphicalSupplementSymbolXOR.
 */
package com.velrevia.planagent.planmodel.bpre.epc.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCLogicalOperatorRO;
import com.velrevia.planagent.planmodel.bpre.epc.actions.ACCreateBPREEPCGraphicalSupplementSymbolXOR;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearanceRO;

public class TACreateBPREEPCLogicalOperatorSymbolXOR extends TACreateBPREEPCLogicalOperatorSymbol {

	public TACreateBPREEPCLogicalOperatorSymbolXOR(IPMPlanElementBPREEPCLogicalOperatorRO hostFigure, ActionParameters actionParameters, Points points, IBPREEPCLogicalOperatorSymbolAppearanceRO appearance) {
		super(hostFigure, actionParameters, points, appearance);
	}

	/**
	 * The only input specific to XOR is the literal "xorsymbol". Everything else comes from the
	 * superclass getters, so it is whatever the superclass constructor stored from these
	 * arguments.
	 */
	protected Action createSupplementAction() {
		return new ACCreateBPREEPCGraphicalSupplementSymbolXOR(getActionContext(), super.getPoints(), super.getForce(), super.getLogicalOperatorFigure(), "xorsymbol", super.getAppearanceRO());		 //$NON-NLS-1$
	}

}
