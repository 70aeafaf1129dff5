/*
 * Creates an AND logical-operator supplement. The parent constructor first stores the context,
 * geometry, figure, role and appearance. The factory is then asked for the supplement under the
 * "andsymbol" key. If the factory throws, the action is marked invalid and no symbol is set, so it
 * stays null.
 */
package com.velrevia.planagent.planmodel.bpre.epc.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearanceRO;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

public class ACCreateBPREEPCGraphicalSupplementSymbolAND extends ACCreateBPREEPCGraphicalSupplementSymbol {
	public ACCreateBPREEPCGraphicalSupplementSymbolAND(final ActionContext actionContext, final Points points, final int[] force, final IPMFigureRW figure, String role, final IBPREEPCLogicalOperatorSymbolAppearanceRO appearance) {
		super(actionContext, points, force, figure, role, appearance);

		IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW graphicalSupplementLogicalOperator;

		try {
			// Only the factory's checked exception is caught. A result that does not implement the
			// symbol interface fails the cast instead.
			graphicalSupplementLogicalOperator = (IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW) this.getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW("andsymbol");
			this.setLogicalOperatorSymbol(graphicalSupplementLogicalOperator);
		} catch (final EXPlanModelObjectFactoryException e) {
			this.setInvalid();
		}
	}
}
