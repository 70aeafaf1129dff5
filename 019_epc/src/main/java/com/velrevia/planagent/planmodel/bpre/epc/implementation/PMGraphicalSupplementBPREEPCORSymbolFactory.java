/*
 * Creates OR-symbol supplements for the graphical supplement factory interface. One overload wraps
 * an existing persistent object, and the other builds a fresh symbol with new OR data.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IGraphicalSupplementFactory;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementBPREEPCORSymbolFactory implements IGraphicalSupplementFactory {
	
	public PMGraphicalSupplementBPREEPCORSymbolFactory(){
		super();
	}

	public PMGraphicalSupplement create(PlanModelMgr planModelMgr, EOGraphicalSupplement eo) throws EXPlanModelObjectFactoryException {
		// The null checks are asserts, active only with assertions enabled; otherwise nulls pass
		// on to the constructor.
		assert (planModelMgr != null) : "planModelMgr is NULL.";
		assert (eo != null) : "EOGraphicalSupplement eo is NULL.";
		
		return new PMGraphicalSupplementBPREEPCORSymbol(planModelMgr, eo);
	}

	public PMGraphicalSupplement create(PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException {
		assert (planModelMgr != null) : "planModelMgr is NULL.";

		// Uses the constructor that sets the type to orsymbol and installs a new OR data object at
		// index 0.
		return new PMGraphicalSupplementBPREEPCORSymbol(planModelMgr);
	}
}
