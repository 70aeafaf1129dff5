/*
 * Creates XOR symbol supplements for the graphical supplement factory interface, either wrapping a
 * loaded persistent supplement or building a new one that gets its own fresh symbol data.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPREEPCXORSymbolFactory implements IGraphicalSupplementFactory {

	/**
	 * The null checks are assertions, so they apply only when assertions are enabled.
	 */
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) throws EXPlanModelObjectFactoryException {
		assert planModelMgr != null : "planModelMgr is NULL.";
		assert eo != null : "EOGraphicalSupplement eo is NULL.";

		return new PMGraphicalSupplementBPREEPCXORSymbol(planModelMgr, eo);
	}

	/**
	 * The new supplement gets its type and its own XOR symbol data entry from the plain
	 * constructor.
	 */
	public PMGraphicalSupplement create(final PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException {
		assert planModelMgr != null : "planModelMgr is NULL.";

		return new PMGraphicalSupplementBPREEPCXORSymbol(planModelMgr);
	}
}
