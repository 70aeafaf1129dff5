/*
 * Builds control flow plan elements, either restored from a persistent EOPlanElement or created
 * fresh, by delegating to the matching PMPlanElementBPREEPCControlFlow constructor.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREEPCControlFlowFactory implements IPlanElementFactory {

	public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo)
			throws EXPlanModelObjectFactoryException {
		return new PMPlanElementBPREEPCControlFlow(planModelMgr, eo);
	}

	public PMPlanElement create(final PlanModelMgr planModelMgr) {
		// This path uses the constructor that sets the type to the control flow XML_TYPE, while
		// the eo path leaves the type to the superclass.
		return new PMPlanElementBPREEPCControlFlow(planModelMgr);
	}

}
